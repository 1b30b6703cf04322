/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.publishing;

import org.idoox.uddi.client.structure.v1.base.UDDIObject;

/**
 * The GetAuthToken structure.
 */
public class GetAuthToken extends UDDIObject {

    public UserID userID;
    public Cred cred;

    public GetAuthToken(UserID userID, Cred cred) {
        this.userID = userID;
        this.cred = cred;
    }

    public UserID getUserID() {
        return userID;
    }

    public Cred getCred() {
        return cred;
    }
}
