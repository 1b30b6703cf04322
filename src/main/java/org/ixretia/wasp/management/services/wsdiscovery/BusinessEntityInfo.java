package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Name and key of a business entity, with its business services.
 */
public class BusinessEntityInfo implements Serializable {

    public String name;
    public String key;
    public BusinessServiceInfo[] businessServiceInfos;

    public BusinessEntityInfo() {
    }

    public BusinessEntityInfo(String name, String key, BusinessServiceInfo[] businessServiceInfos) {
        this.name = name;
        this.key = key;
        this.businessServiceInfos = businessServiceInfos;
    }
}
