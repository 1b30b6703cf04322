/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.business;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.structure.v1.base.UDDIValue;
import org.idoox.uddi.client.structure.v1.base.UseType;

/**
 * A URL of a document about a business entity, with its use type.
 */
public class DiscoveryURL extends UDDIValue {

    public UseType useType;

    public DiscoveryURL(UseType useType, String value) throws UDDIException {
        this.useType = useType;
        setValue(value);
    }
}
