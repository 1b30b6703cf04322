/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.inquiry;

import java.util.ArrayList;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.service.ServiceKey;

/**
 * The GetServiceDetail structure.
 */
public class GetServiceDetail extends UDDIObject {

    public ArrayList<ServiceKey> serviceKeys = new ArrayList<ServiceKey>();

    public void addServiceKey(ServiceKey key) {
        serviceKeys.add(key);
    }
}
