package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * Descriptions to publish instead of the ones taken from the WSDL document.
 * A null field keeps the generated description.
 */
public class Ws2UddiCustomData implements Serializable {

    public String businessEntityDescription;
    public String businessServiceDescription;
    public String bindingTemplateDescription;
    public String tModelDescription;

    public Ws2UddiCustomData() {
    }

    public Ws2UddiCustomData(String businessEntityDescription, String businessServiceDescription,
                             String bindingTemplateDescription, String tModelDescription) {
        this.businessEntityDescription = businessEntityDescription;
        this.businessServiceDescription = businessServiceDescription;
        this.bindingTemplateDescription = bindingTemplateDescription;
        this.tModelDescription = tModelDescription;
    }
}
