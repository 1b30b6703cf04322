/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.response;

import org.idoox.uddi.client.structure.v1.base.UDDIObject;

/**
 * The TModelList structure.
 */
public class TModelList extends UDDIObject {

    public TModelInfos tModelInfos;

    public TModelList(TModelInfos tModelInfos) {
        this.tModelInfos = tModelInfos;
    }

    public TModelInfos getTModelInfos() {
        return tModelInfos;
    }
}
