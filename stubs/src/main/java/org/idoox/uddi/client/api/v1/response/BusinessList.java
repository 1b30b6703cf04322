/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.response;

import org.idoox.uddi.client.structure.v1.base.UDDIObject;

/**
 * The BusinessList structure.
 */
public class BusinessList extends UDDIObject {

    public BusinessInfos businessInfos;

    public BusinessList(BusinessInfos businessInfos) {
        this.businessInfos = businessInfos;
    }

    public BusinessInfos getBusinessInfos() {
        return businessInfos;
    }
}
