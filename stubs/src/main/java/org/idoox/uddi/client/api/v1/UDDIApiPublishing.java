/*
 * Stand-in for the UDDI client library, which can't be had here: the UDDI v1 publishing API.
 */
package org.idoox.uddi.client.api.v1;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.api.v1.request.publishing.DiscardAuthToken;
import org.idoox.uddi.client.api.v1.request.publishing.GetAuthToken;
import org.idoox.uddi.client.api.v1.request.publishing.SaveBusiness;
import org.idoox.uddi.client.api.v1.request.publishing.SaveService;
import org.idoox.uddi.client.api.v1.request.publishing.SaveTModel;
import org.idoox.uddi.client.api.v1.response.AuthToken;
import org.idoox.uddi.client.api.v1.response.BusinessDetail;
import org.idoox.uddi.client.api.v1.response.ServiceDetail;
import org.idoox.uddi.client.api.v1.response.TModelDetail;

/**
 * The publishing port of a UDDI v1 registry.
 */
public interface UDDIApiPublishing {

    AuthToken get_authToken(GetAuthToken getAuthToken) throws UDDIException;

    void discard_authToken(DiscardAuthToken discardAuthToken) throws UDDIException;

    BusinessDetail save_business(SaveBusiness saveBusiness) throws UDDIException;

    ServiceDetail save_service(SaveService saveService) throws UDDIException;

    TModelDetail save_tModel(SaveTModel saveTModel) throws UDDIException;
}
