/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.binding;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.structure.v1.base.UDDIValue;

/**
 * The InstanceParms value.
 */
public class InstanceParms extends UDDIValue {

    public InstanceParms(String value) throws UDDIException {
        setValue(value);
    }
}
