/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.publishing;

import org.idoox.uddi.client.structure.v1.base.AuthInfo;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;

/**
 * The DiscardAuthToken structure.
 */
public class DiscardAuthToken extends UDDIObject {

    public AuthInfo authInfo;

    public DiscardAuthToken(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }
}
