/*
 * Stand-in for the UDDI client library, which can't be had here: the base of the UDDI keys.
 */
package org.idoox.uddi.client.structure.v1.base;

/**
 * A UDDI key, written as an attribute; the empty key asks the registry for
 * a new one on save.
 */
public abstract class BaseKey extends UDDIValue {

    protected boolean isAttribute() {
        return true;
    }
}
