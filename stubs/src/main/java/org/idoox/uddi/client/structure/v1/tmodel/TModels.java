/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.tmodel;

import org.idoox.uddi.client.structure.v1.base.UDDIList;

/**
 * A list of TModel.
 */
public class TModels extends UDDIList<TModel> {

    public TModel[] getTModelArray() {
        return toArray(new TModel[0]);
    }
}
