/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.response;

import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.tmodel.TModels;

/**
 * The TModelDetail structure.
 */
public class TModelDetail extends UDDIObject {

    public TModels tModels;

    public TModelDetail(TModels tModels) {
        this.tModels = tModels;
    }

    public TModels getTModels() {
        return tModels;
    }
}
