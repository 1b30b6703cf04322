/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.response;

import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.business.BusinessKey;
import org.idoox.uddi.client.structure.v1.service.ServiceKey;

/**
 * The ServiceInfo structure.
 */
public class ServiceInfo extends UDDIObject {

    public ServiceKey serviceKey;
    public BusinessKey businessKey;
    public Name name;

    public ServiceInfo(ServiceKey serviceKey, BusinessKey businessKey, Name name) {
        this.serviceKey = serviceKey;
        this.businessKey = businessKey;
        this.name = name;
    }

    public ServiceKey getServiceKey() {
        return serviceKey;
    }

    public Name getName() {
        return name;
    }
}
