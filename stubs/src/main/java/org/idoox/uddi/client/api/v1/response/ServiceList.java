/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.response;

import org.idoox.uddi.client.structure.v1.base.UDDIObject;

/**
 * The ServiceList structure.
 */
public class ServiceList extends UDDIObject {

    public ServiceInfos serviceInfos;

    public ServiceList(ServiceInfos serviceInfos) {
        this.serviceInfos = serviceInfos;
    }

    public ServiceInfos getServiceInfos() {
        return serviceInfos;
    }
}
