/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.publishing;

import org.idoox.uddi.client.structure.v1.base.AuthInfo;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.tmodel.TModel;
import org.idoox.uddi.client.structure.v1.tmodel.TModels;

/**
 * The SaveTModel structure.
 */
public class SaveTModel extends UDDIObject {

    public AuthInfo authInfo;
    public TModels tModels;

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public TModels getTModels() {
        return tModels;
    }

    public void addTModel(TModel item) {
        if (tModels == null) {
            tModels = new TModels();
        }
        tModels.add(item);
    }
}
