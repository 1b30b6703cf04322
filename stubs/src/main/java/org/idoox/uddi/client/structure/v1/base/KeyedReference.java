/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.base;

import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;

/**
 * The KeyedReference structure.
 */
public class KeyedReference extends UDDIObject {

    public TModelKey tModelKey;
    public KeyName keyName;
    public KeyValue keyValue;

    public KeyedReference(TModelKey tModelKey, KeyName keyName, KeyValue keyValue) {
        this.tModelKey = tModelKey;
        this.keyName = keyName;
        this.keyValue = keyValue;
    }

    public TModelKey getTModelKey() {
        return tModelKey;
    }

    public KeyName getKeyName() {
        return keyName;
    }

    public KeyValue getKeyValue() {
        return keyValue;
    }
}
