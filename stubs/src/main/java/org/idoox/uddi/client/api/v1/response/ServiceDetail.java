/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.response;

import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.service.BusinessServices;

/**
 * The ServiceDetail structure.
 */
public class ServiceDetail extends UDDIObject {

    public BusinessServices businessServices;

    public ServiceDetail(BusinessServices businessServices) {
        this.businessServices = businessServices;
    }

    public BusinessServices getBusinessServices() {
        return businessServices;
    }
}
