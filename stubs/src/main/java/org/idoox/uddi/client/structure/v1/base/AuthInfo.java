/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.base;

import org.idoox.uddi.UDDIException;

/**
 * The AuthInfo value.
 */
public class AuthInfo extends UDDIValue {

    public AuthInfo(String value) throws UDDIException {
        setValue(value);
    }

    protected int limit() {
        return 4096;
    }
}
