/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.response;

import org.idoox.uddi.client.structure.v1.base.UDDIList;

/**
 * A list of ServiceInfo.
 */
public class ServiceInfos extends UDDIList<ServiceInfo> {

    public ServiceInfo[] getServiceInfoArray() {
        return toArray(new ServiceInfo[0]);
    }
}
