/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.response;

import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.business.BusinessKey;

/**
 * The BusinessInfo structure.
 */
public class BusinessInfo extends UDDIObject {

    public BusinessKey businessKey;
    public Name name;

    public BusinessInfo(BusinessKey businessKey, Name name) {
        this.businessKey = businessKey;
        this.name = name;
    }

    public BusinessKey getBusinessKey() {
        return businessKey;
    }

    public Name getName() {
        return name;
    }
}
