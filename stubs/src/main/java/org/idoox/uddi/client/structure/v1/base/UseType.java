/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.base;

import org.idoox.uddi.UDDIException;

/**
 * The UseType value.
 */
public class UseType extends UDDIValue {

    public UseType(String value) throws UDDIException {
        setValue(value);
    }

    protected boolean isAttribute() {
        return true;
    }
}
