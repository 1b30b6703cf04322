/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.base;

import org.idoox.uddi.UDDIException;

/**
 * The Description value.
 */
public class Description extends UDDIValue {

    public Description(String value) throws UDDIException {
        setValue(value);
    }
}
