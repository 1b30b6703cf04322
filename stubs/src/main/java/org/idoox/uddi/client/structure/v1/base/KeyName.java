/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.base;

import org.idoox.uddi.UDDIException;

/**
 * The KeyName value.
 */
public class KeyName extends UDDIValue {

    public KeyName(String value) throws UDDIException {
        setValue(value);
    }

    protected boolean isAttribute() {
        return true;
    }
}
