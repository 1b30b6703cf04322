package org.ixretia.wasp.management.services.wsdiscovery;

import java.io.Serializable;

/**
 * A user account in a UDDI registry, used for publishing.
 */
public class UddiAccount implements Serializable {

    public UddiRegistry uddiRegistry;
    public String username;
    public String password;

    public UddiAccount() {
    }

    public UddiAccount(UddiRegistry uddiRegistry, String username, String password) {
        this.uddiRegistry = uddiRegistry;
        this.username = username;
        this.password = password;
    }
}
