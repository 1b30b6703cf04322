/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.service;

import org.idoox.uddi.client.structure.v1.base.UDDIList;

/**
 * A list of BusinessService.
 */
public class BusinessServices extends UDDIList<BusinessService> {

    public BusinessService[] getBusinessServiceArray() {
        return toArray(new BusinessService[0]);
    }
}
