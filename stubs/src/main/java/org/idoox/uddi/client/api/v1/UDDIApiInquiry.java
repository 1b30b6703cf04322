/*
 * Stand-in for the UDDI client library, which can't be had here: the UDDI v1 inquiry API.
 */
package org.idoox.uddi.client.api.v1;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.api.v1.request.inquiry.FindBinding;
import org.idoox.uddi.client.api.v1.request.inquiry.FindBusiness;
import org.idoox.uddi.client.api.v1.request.inquiry.FindService;
import org.idoox.uddi.client.api.v1.request.inquiry.FindTModel;
import org.idoox.uddi.client.api.v1.request.inquiry.GetBusinessDetail;
import org.idoox.uddi.client.api.v1.request.inquiry.GetServiceDetail;
import org.idoox.uddi.client.api.v1.request.inquiry.GetTModelDetail;
import org.idoox.uddi.client.api.v1.response.BindingDetail;
import org.idoox.uddi.client.api.v1.response.BusinessDetail;
import org.idoox.uddi.client.api.v1.response.BusinessList;
import org.idoox.uddi.client.api.v1.response.ServiceDetail;
import org.idoox.uddi.client.api.v1.response.ServiceList;
import org.idoox.uddi.client.api.v1.response.TModelDetail;
import org.idoox.uddi.client.api.v1.response.TModelList;

/**
 * The inquiry port of a UDDI v1 registry.
 */
public interface UDDIApiInquiry {

    BusinessList find_business(FindBusiness findBusiness) throws UDDIException;

    ServiceList find_service(FindService findService) throws UDDIException;

    BindingDetail find_binding(FindBinding findBinding) throws UDDIException;

    TModelList find_tModel(FindTModel findTModel) throws UDDIException;

    BusinessDetail get_businessDetail(GetBusinessDetail getBusinessDetail) throws UDDIException;

    ServiceDetail get_serviceDetail(GetServiceDetail getServiceDetail) throws UDDIException;

    TModelDetail get_tModelDetail(GetTModelDetail getTModelDetail) throws UDDIException;
}
