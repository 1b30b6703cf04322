/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.binding;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.structure.v1.base.BaseKey;

/**
 * The BindingKey value.
 */
public class BindingKey extends BaseKey {

    public BindingKey(String value) throws UDDIException {
        setValue(value);
    }
}
