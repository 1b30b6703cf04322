/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.business;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.structure.v1.base.BaseKey;

/**
 * The BusinessKey value.
 */
public class BusinessKey extends BaseKey {

    public BusinessKey(String value) throws UDDIException {
        setValue(value);
    }
}
