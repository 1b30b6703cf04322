/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.base;

import org.idoox.uddi.UDDIException;

/**
 * The URLType value.
 */
public class URLType extends UDDIValue {

    public URLType() {
    }

    public URLType(String value) throws UDDIException {
        setValue(value);
    }

    protected boolean isAttribute() {
        return true;
    }
}
