package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * What a WS discovery operation published or found. Fields that the
 * operation does not fill stay null.
 */
public class WsDiscoveryRecord implements Serializable {

    public BusinessEntityInfo[] businessEntityInfos;
    public BusinessServiceInfo[] businessServiceInfos;
    public BindingTemplateInfo[] bindingTemplateInfos;
    public TModelInfo[] tModelInfos;

    public WsDiscoveryRecord() {
    }

    public WsDiscoveryRecord(BusinessEntityInfo[] businessEntityInfos, TModelInfo[] tModelInfos) {
        this.businessEntityInfos = businessEntityInfos;
        this.tModelInfos = tModelInfos;
    }
}
