/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.inquiry;

import java.util.ArrayList;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.business.BusinessKey;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;

/**
 * The FindService structure.
 */
public class FindService extends UDDIObject {

    public BusinessKey businessKey;
    public ArrayList<TModelKey> tModelBag = new ArrayList<TModelKey>();

    public BusinessKey getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(BusinessKey businessKey) {
        this.businessKey = businessKey;
    }

    public void addTModel(TModelKey key) {
        tModelBag.add(key);
    }
}
