package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Name and key of a business service, with its binding templates.
 */
public class BusinessServiceInfo implements Serializable {

    public String name;
    public String key;
    public BindingTemplateInfo[] bindingTemplateInfos;

    public BusinessServiceInfo() {
    }

    public BusinessServiceInfo(String name, String key, BindingTemplateInfo[] bindingTemplateInfos) {
        this.name = name;
        this.key = key;
        this.bindingTemplateInfos = bindingTemplateInfos;
    }
}
