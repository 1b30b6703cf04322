/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.inquiry;

import java.util.ArrayList;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.service.ServiceKey;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;

/**
 * The FindBinding structure.
 */
public class FindBinding extends UDDIObject {

    public ServiceKey serviceKey;
    public ArrayList<TModelKey> tModelBag = new ArrayList<TModelKey>();

    public ServiceKey getServiceKey() {
        return serviceKey;
    }

    public void setServiceKey(ServiceKey serviceKey) {
        this.serviceKey = serviceKey;
    }

    public void addTModelKey(TModelKey key) {
        tModelBag.add(key);
    }
}
