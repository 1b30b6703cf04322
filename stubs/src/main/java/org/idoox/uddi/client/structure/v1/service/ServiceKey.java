/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.service;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.structure.v1.base.BaseKey;

/**
 * The ServiceKey value.
 */
public class ServiceKey extends BaseKey {

    public ServiceKey(String value) throws UDDIException {
        setValue(value);
    }
}
