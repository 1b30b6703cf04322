/*
 * Stand-in for the UDDI client library, which can't be had here: a UDDI structure.
 */
package org.idoox.uddi.client.api.v1.request.publishing;

import org.idoox.uddi.client.structure.v1.base.AuthInfo;
import org.idoox.uddi.client.structure.v1.base.UDDIObject;
import org.idoox.uddi.client.structure.v1.business.BusinessEntities;
import org.idoox.uddi.client.structure.v1.business.BusinessEntity;

/**
 * The SaveBusiness structure.
 */
public class SaveBusiness extends UDDIObject {

    public AuthInfo authInfo;
    public BusinessEntities businessEntities;

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public BusinessEntities getBusinessEntities() {
        return businessEntities;
    }

    public void addBusinessEntity(BusinessEntity item) {
        if (businessEntities == null) {
            businessEntities = new BusinessEntities();
        }
        businessEntities.add(item);
    }
}
