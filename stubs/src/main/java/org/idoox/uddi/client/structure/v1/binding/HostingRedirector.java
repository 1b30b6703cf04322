/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.structure.v1.binding;

import org.idoox.uddi.client.structure.v1.base.UDDIObject;

/**
 * The HostingRedirector structure.
 */
public class HostingRedirector extends UDDIObject {

    public BindingKey bindingKey;

    public BindingKey getBindingKey() {
        return bindingKey;
    }
}
