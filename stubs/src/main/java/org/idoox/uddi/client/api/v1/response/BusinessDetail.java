/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.response;

import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.business.BusinessEntities;

/**
 * The BusinessDetail structure.
 */
public class BusinessDetail extends UDDIObject {

    public BusinessEntities businessEntities;

    public BusinessDetail(BusinessEntities businessEntities) {
        this.businessEntities = businessEntities;
    }

    public BusinessEntities getBusinessEntities() {
        return businessEntities;
    }
}
