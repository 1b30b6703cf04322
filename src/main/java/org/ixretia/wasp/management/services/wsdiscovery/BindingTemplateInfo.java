package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Key and access point of a binding template.
 */
public class BindingTemplateInfo implements Serializable {

    public String key;
    public String accessPoint;

    public BindingTemplateInfo() {
    }

    public BindingTemplateInfo(String key, String accessPoint) {
        this.key = key;
        this.accessPoint = accessPoint;
    }
}
