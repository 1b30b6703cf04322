/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.inquiry;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.structure.v1.base.UDDIValue;

/**
 * The MaxRows value.
 */
public class MaxRows extends UDDIValue {

    public MaxRows(String value) throws UDDIException {
        setValue(value);
    }

    protected boolean isAttribute() {
        return true;
    }
}
