/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.business;

import java.util.ArrayList;
import org.idoox.uddi.client.structure.v1.base.Description;
import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.service.BusinessService;
import org.idoox.uddi.client.structure.v1.service.BusinessServices;

/**
 * The BusinessEntity structure.
 */
public class BusinessEntity extends UDDIObject {

    /**
     * A UDDI v1 businessEntity also carries contacts, an identifierBag, a categoryBag and the
     * operator and authorizedName attributes; this stub holds none of them, so toXML never writes
     * them.
     */
    public BusinessKey businessKey;
    public DiscoveryURLs discoveryURLs;
    public Name name;
    public ArrayList<Description> descriptions = new ArrayList<Description>();
    public BusinessServices businessServices;

    public BusinessKey getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(BusinessKey businessKey) {
        this.businessKey = businessKey;
    }

    public void setDiscoveryURLs(DiscoveryURLs discoveryURLs) {
        this.discoveryURLs = discoveryURLs;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public void addDescription(Description description) {
        descriptions.add(description);
    }

    public BusinessServices getBusinessServices() {
        return businessServices;
    }

    public void addBusinessService(BusinessService item) {
        if (businessServices == null) {
            businessServices = new BusinessServices();
        }
        businessServices.add(item);
    }
}
