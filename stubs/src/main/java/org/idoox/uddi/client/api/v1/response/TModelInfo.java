/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.response;

import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;

/**
 * The TModelInfo structure.
 */
public class TModelInfo extends UDDIObject {

    public TModelKey tModelKey;
    public Name name;

    public TModelInfo(TModelKey tModelKey, Name name) {
        this.tModelKey = tModelKey;
        this.name = name;
    }

    public TModelKey getTModelKey() {
        return tModelKey;
    }
}
