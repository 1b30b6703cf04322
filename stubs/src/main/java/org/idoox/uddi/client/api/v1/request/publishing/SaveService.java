/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.publishing;

import org.idoox.uddi.client.structure.v1.base.AuthInfo;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.service.BusinessService;
import org.idoox.uddi.client.structure.v1.service.BusinessServices;

/**
 * The SaveService structure.
 */
public class SaveService extends UDDIObject {

    public AuthInfo authInfo;
    public BusinessServices businessServices;

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public BusinessServices getBusinessServices() {
        return businessServices;
    }

    public void addBusinessService(BusinessService item) {
        if (businessServices == null) {
            businessServices = new BusinessServices();
        }
        businessServices.add(item);
    }
}
