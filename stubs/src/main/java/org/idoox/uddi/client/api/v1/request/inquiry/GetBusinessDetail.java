/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.inquiry;

import java.util.ArrayList;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.business.BusinessKey;

/**
 * The GetBusinessDetail structure.
 */
public class GetBusinessDetail extends UDDIObject {

    public ArrayList<BusinessKey> businessKeys = new ArrayList<BusinessKey>();

    public void addBusinessKey(BusinessKey key) {
        businessKeys.add(key);
    }
}
