/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.inquiry;

import java.util.ArrayList;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;

/**
 * The GetTModelDetail structure.
 */
public class GetTModelDetail extends UDDIObject {

    public ArrayList<TModelKey> tModelKeys = new ArrayList<TModelKey>();

    public void addTModelKey(TModelKey key) {
        tModelKeys.add(key);
    }
}
