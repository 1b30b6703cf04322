/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.binding;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.structure.v1.base.URLType;
import org.idoox.uddi.client.structure.v1.base.UDDIValue;

/**
 * The address of a binding template, with its URL type.
 */
public class AccessPoint extends UDDIValue {

    public URLType urlType;

    public AccessPoint(URLType urlType, String value) throws UDDIException {
        this.urlType = urlType;
        setValue(value);
    }
}
