/*
 * Converts a WSDL document into UDDI version 1 structures for publishing. wsdl2Uddi checks the
 * method and base URI, fetches the WSDL definition, optionally builds a tModel for the document,
 * and then builds a business entity whose binding templates reference that tModel. The
 * best-practice methods make one binding template for the port that matches the service port
 * address. The Ixretia methods make one template per port trace from the port-type tree, up to a
 * limit. A single OverviewURL object is shared by the tModel builder and the business entity
 * builder, so the tModel must be built first and gets its URL value later. Static helpers map URL
 * schemes to URL types, render binding-detail bit flags as text, and build length-capped overview
 * URLs on the discovery service.
 */
package com.ixretia.wasp.management.services.wsdiscovery.v1;

import com.idoox.debug.Category;
import com.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryConstants;
import com.ixretia.wasp.management.services.wsdiscovery.WsdlHelper;

import java.net.MalformedURLException;

import javax.wsdl.Definition;

import org.idoox.transport.client.Endpoint;
import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.structure.v1.base.Description;
import org.idoox.uddi.client.structure.v1.base.KeyName;
import org.idoox.uddi.client.structure.v1.base.KeyValue;
import org.idoox.uddi.client.structure.v1.base.KeyedReference;
import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.base.OverviewDoc;
import org.idoox.uddi.client.structure.v1.base.OverviewURL;
import org.idoox.uddi.client.structure.v1.base.URLType;
import org.idoox.uddi.client.structure.v1.base.UseType;
import org.idoox.uddi.client.structure.v1.binding.AccessPoint;
import org.idoox.uddi.client.structure.v1.binding.BindingKey;
import org.idoox.uddi.client.structure.v1.binding.BindingTemplate;
import org.idoox.uddi.client.structure.v1.binding.InstanceDetails;
import org.idoox.uddi.client.structure.v1.binding.InstanceParms;
import org.idoox.uddi.client.structure.v1.binding.TModelInstanceDetails;
import org.idoox.uddi.client.structure.v1.binding.TModelInstanceInfo;
import org.idoox.uddi.client.structure.v1.business.BusinessEntity;
import org.idoox.uddi.client.structure.v1.business.BusinessKey;
import org.idoox.uddi.client.structure.v1.business.DiscoveryURL;
import org.idoox.uddi.client.structure.v1.business.DiscoveryURLs;
import org.idoox.uddi.client.structure.v1.service.BusinessService;
import org.idoox.uddi.client.structure.v1.service.ServiceKey;
import org.idoox.uddi.client.structure.v1.tmodel.TModel;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;
import org.ixretia.wasp.management.services.wsdiscovery.Constants;
import org.ixretia.wasp.management.services.wsdiscovery.WellKnownTModels;
import org.ixretia.wasp.management.services.wsdiscovery.Ws2UddiCustomData;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;
import org.w3c.dom.Element;

/**
 * Has only static members, and its static fields are never reassigned, so every conversion works
 * on objects created inside its own call.
 */
public class Wsdl2Uddi {

    /**
     * Logger category named after this class; wsdl2Uddi writes transformation failures to it
     * before rethrowing.
     */
    protected static Category cat = Category.getCategory(Wsdl2Uddi.class.getName());

    /**
     * Separator placed between query parameters when the overview URL builders fall back to plain
     * string concatenation.
     */
    private static String paramDelimiter = "&";

    /**
     * Entry point. When wsdlTModelKey is null, a new tModel is generated and its key replaces the
     * parameter, so the bindings reference that tModel. Otherwise the given key is used and no
     * tModel is returned. Every failure surfaces as a WsDiscoveryException that carries only a
     * message and not the original cause.
     */
    public static WsdlInUddi wsdl2Uddi(String wsdlBaseUri, int method, String servicePortAddress, TModelKey wsdlTModelKey, TModelKey waspServerTModelKey, TModelKey hisWaspServerTModelKey, TModelKey soapTModelKey, Ws2UddiCustomData ws2UddiCustomData, String wsDiscoveryServiceEndpoint, int bindingTemplateLimit) throws WsDiscoveryException {

        Definition definition;
        WsdlInUddi result = new WsdlInUddi();
        TModel[] tModels = null;

        // Checked before the base URI, so a call that lacks both reports the missing method.
        if (method == Constants.UNSPECIFIED) {
            throw new WsDiscoveryException("Publishing method not specified.");
        }

        // Null and empty URIs are both rejected, so the builders below can use the URI as the
        // document reference and the source parameter.
        if (wsdlBaseUri == null || wsdlBaseUri.length() == 0) {
            throw new WsDiscoveryException("WSDL base URL not specified.");
        }

        //fetch the WSDL definition - needed for all methods
        switch (method) {
            // Both method families fetch the definition with the same call. The switch mainly
            // rejects an unknown method before any fetch, so later switches receive only the four
            // known values from this entry point.
            case Constants.IXRETIA_APPROACH_1_0: //service proxy
            case Constants.IXRETIA_APPROACH_1_0_EXTENDED: //instances
                try {
                    definition = WsdlHelper.fetchWsdl(2, wsdlBaseUri);
                } catch (Exception e) {
                    throw new WsDiscoveryException("Unable to fetch WSDL from " + wsdlBaseUri);
                }
                break;
            case Constants.UDDI_ORG_BEST_PRACTICE_1_05: //wsdl
            case Constants.UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED: //whole soap
                try {
                    definition = WsdlHelper.fetchWsdl(2, wsdlBaseUri);
                } catch (Exception e) {
                    throw new WsDiscoveryException("Unable to fetch WSDL from " + wsdlBaseUri);
                }
                break;
            default:
                throw new WsDiscoveryException("Unknown transformation method " + method + ".");
        }

        //transform WSDL to UDDI structures
        try {
            BusinessEntity businessEntity;
            //generate new UDDI tModel skeleton
            OverviewURL tModelOverviewURL = new OverviewURL();
            // tModelOverviewURL starts empty and is handed to both builders. The tModel stores the
            // object, and the business entity builder later sets its value, so the tModel's
            // overview doc ends up with the URL chosen there. This is why the tModel has to be
            // built before the business entity.
            if (wsdlTModelKey == null) {
                //no tModel key given: generate a new tModel for the WSDL document
                tModels = new TModel[1];
                tModels[0] = generateTModelSkeleton(definition, wsdlBaseUri, method, ws2UddiCustomData, wsDiscoveryServiceEndpoint, tModelOverviewURL);
                result.setTModels(tModels);
                // Overwrites the parameter so that the business entity builder references the
                // generated tModel's key.
                wsdlTModelKey = tModels[0].getTModelKey();
            }
            //generate new UDDI businessEntity skeleton
            businessEntity = generateBusinessEntitySkeleton(definition, wsdlBaseUri, method, servicePortAddress, wsdlTModelKey, waspServerTModelKey, hisWaspServerTModelKey, soapTModelKey, ws2UddiCustomData, wsDiscoveryServiceEndpoint, bindingTemplateLimit, tModelOverviewURL);
            // May be null when the Ixretia port-type tree lookup returns null; that case is not
            // turned into an exception.
            result.setBusinessEntity(businessEntity);
        } catch (Exception e) {
            // The full stack trace is logged here because the rethrown exception keeps only the
            // message.
            cat.error("Error: ", e);
            throw new WsDiscoveryException(e.getMessage());
        }

        // Gives callers a non-null array: empty when a tModel key was supplied, one element when
        // it was generated.
        if (result.tModels == null) {
            result.tModels = new TModel[0];
        }
        return result;
    }

    /**
     * Builds the entity, its single business service and the service's binding templates.
     * Descriptions follow the same priority at every level: the custom text from ws2UddiCustomData
     * if present, else the text of the WSDL documentation element, else a generated sentence
     * naming docRefToWsdl. Throws when the definition is null or no port matches
     * servicePortAddress, and returns null when the Ixretia tree lookup yields null.
     */
    private static BusinessEntity generateBusinessEntitySkeleton(Definition definition, String wsdlBaseUri, int method, String servicePortAddress, TModelKey wsdlTModelKey, TModelKey waspServerTModelKey, TModelKey hisWaspServerTModelKey, TModelKey soapTModelKey, Ws2UddiCustomData ws2UddiCustomData, String wsDiscoveryServiceEndpoint, int bindingTemplateLimit, OverviewURL tModelOverviewURL) throws WsDiscoveryException, UDDIException {

        if (definition == null) {
            throw new WsDiscoveryException("Provided WSDL definition can't be null.");
        }

        //UDDI structures needed
        WsdlHelper.WsdlPortTrace wsdlPortTrace;
        WsdlHelper.WsdlPortTrace[] wsdlPortTraces;
        BusinessEntity businessEntity = new BusinessEntity();
        BusinessService businessService;
        BindingTemplate bindingTemplate;
        TModelInstanceDetails tModelInstanceDetails;
        TModelInstanceInfo tModelInstanceInfo;
        InstanceDetails instanceDetails;
        OverviewDoc overviewDoc;
        DiscoveryURLs discoveryURLs;
        // The entity, the service and the binding templates get key objects built from an empty
        // string; this one BindingKey instance is set on every binding template created below.
        BindingKey bindingKey = new BindingKey("");
        BusinessKey businessKey = new BusinessKey("");
        ServiceKey serviceKey = new ServiceKey("");

        //auxiliary variables
        String name;
        String description;
        Element documentation;
        String docRefToWsdl;

        //*** Business Entity X.1 base information ***

        //a) determine WSDL document reference needed for description generation
        if (wsdlBaseUri == null || wsdlBaseUri.length() == 0) {
            docRefToWsdl = definition.getQName().toString();
        } else {
            docRefToWsdl = wsdlBaseUri;
        }

        //b) business entity key
        businessEntity.setBusinessKey(businessKey);

        //c) business entity name
        name = definition.getQName().getLocalPart();
        // An empty local name falls back to a fixed label, so the entity always gets a non-empty
        // name.
        if (name == null || name.length() == 0) {
            name = "Business entity";
        }
        businessEntity.setName(new Name(name));

        //d) business entity description;
        if (ws2UddiCustomData != null && ws2UddiCustomData.businessEntityDescription != null) {
            description = ws2UddiCustomData.businessEntityDescription;
        } else {
            documentation = definition.getDocumentationElement();
            description = WsdlHelper.wsdlDocumentationElement2String(documentation);
            if (description == null) {
                description = "This business entity was published by WS discovery service according to WSDL document located at " + docRefToWsdl + ".";
            }
        }
        businessEntity.addDescription(new Description(description));

        //e) generate discovery URLS
        if (wsdlBaseUri != null && wsdlBaseUri.length() != 0) {
            discoveryURLs = new DiscoveryURLs();
            discoveryURLs.add(new DiscoveryURL(new UseType("WSDL document base URI"), wsdlBaseUri));
            businessEntity.setDiscoveryURLs(discoveryURLs);
        }

        //*** Business Entity X.2 base information ***

        //a) create service structure
        businessService = new BusinessService();
        businessService.setServiceKey(serviceKey);

        //*** Business Entity X.3 base information ***

        //a) service name
        wsdlPortTrace = WsdlHelper.wsdlGetServicePort(definition, servicePortAddress, false, false);
        if (!wsdlPortTrace.isFilled()) {
            throw new WsDiscoveryException("Provided service port address (" + wsdlBaseUri + ") not found.");
        }

        // The service name comes from the WSDL service that owns the matched port.
        name = wsdlPortTrace.service.getQName().getLocalPart();
        if (name == null || name.length() == 0) {
            name = "Business service";
        }
        businessService.setName(new Name(name));

        //b) service description
        if (ws2UddiCustomData != null && ws2UddiCustomData.businessServiceDescription != null) {
            description = ws2UddiCustomData.businessServiceDescription;
        } else {
            documentation = wsdlPortTrace.service.getDocumentationElement();
            description = WsdlHelper.wsdlDocumentationElement2String(documentation);
            if (description == null) {
                description = "This business service was published by WS discovery service according to WSDL document located at " + docRefToWsdl + ".";
            }
        }
        businessService.addDescription(new Description(description));

        //c) add service to the parent business entity
        businessEntity.addBusinessService(businessService);

        //*** Business Entity SY.1 base information ****

        //a) binding template key
        //nothing to do here - there is specified only an empty element

        //b) binding access point - URL or another binding access point

        switch (method) {
            // Best-practice methods build exactly one binding template for the matched port. Its
            // first tModel instance info references the WSDL tModel and points into the document
            // at the port's binding.
            case Constants.UDDI_ORG_BEST_PRACTICE_1_05: //wsdl
            case Constants.UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED: //whole soap
                //generate binding template skeleton

                //binding access point
                bindingTemplate = new BindingTemplate();
                bindingTemplate.setBindingKey(bindingKey);
                // The URL type comes from the endpoint's scheme; for example, an endpoint starting
                // with "https:" yields type https.
                bindingTemplate.setAccessPoint(new AccessPoint(determineUrlType(wsdlPortTrace.endpoint), wsdlPortTrace.endpoint));

                //binding template description
                if (ws2UddiCustomData != null && ws2UddiCustomData.bindingTemplateDescription != null) {
                    description = ws2UddiCustomData.bindingTemplateDescription;
                } else {
                    documentation = wsdlPortTrace.port.getDocumentationElement();
                    description = WsdlHelper.wsdlDocumentationElement2String(documentation);
                    if (description == null) {
                        description = "This binding template was published by WS discovery service according to WSDL document located at " + docRefToWsdl + ".";
                    }

                }
                bindingTemplate.addDescription(new Description(description));

                //tModelInstanceInfo tModelKey: wsdl document tModelKey
                tModelInstanceDetails = new TModelInstanceDetails();
                tModelInstanceInfo = new TModelInstanceInfo();
                // The WSDL tModel key goes first in the container, ahead of any server references
                // that the extended method appends below.
                tModelInstanceInfo.setTModelKey(wsdlTModelKey);

                //tModelInstanceInfo description
                tModelInstanceInfo.addDescription(new Description("This tModelInstanceInfo structure holds the key of the TModel representing WSDL document which is instanciated by this binding template."));

                //instance details docWrapper for WSDL document
                instanceDetails = new InstanceDetails();
                overviewDoc = new OverviewDoc();
                overviewDoc.addDescription(new Description("Reference to the particular binding declared within WSDL document."));
                // The instance overview URL is the base URI followed by '#' and the string form of
                // the binding's QName.
                overviewDoc.setOverviewURL(new OverviewURL(wsdlBaseUri + "#" + wsdlPortTrace.binding.getQName().toString()));
                instanceDetails.setOverviewDoc(overviewDoc);
                tModelInstanceInfo.setInstanceDetails(instanceDetails);

                //add tModelInstanceInfo to the container
                tModelInstanceDetails.add(tModelInstanceInfo);

                //binding specific technical fingerprints - for the newly generated binding template on the top of it
                bindingTemplate.setTModelInstanceDetails(tModelInstanceDetails);

                //add binding template to businessService
                businessService.addBindingTemplate(bindingTemplate);

                //fill tModel overview URL using sourceUri parameter (sourceUri = wsdlBaseUri)
                tModelOverviewURL.setValue(wsdlBaseUri);

                // Both best-practice methods have just set the shared tModel overview URL to the
                // base URI. The plain method stops here. The extended method also adds server
                // tModel references, but only when a server tModel key was given.
                if (method == Constants.UDDI_ORG_BEST_PRACTICE_1_05 || waspServerTModelKey == null) {
                    break;
                }

                //fill binding templates for registry server

                //tModelInstanceInfo tModelKey: waspServerTModelKey
                tModelInstanceInfo = new TModelInstanceInfo();
                // Goes into the same container as the WSDL info, so the extended template lists
                // the WSDL tModel first, then the server tModel, then the optional host tModel.
                tModelInstanceInfo.setTModelKey(waspServerTModelKey);

                //tModelInstanceInfo description
                tModelInstanceInfo.addDescription(new Description("This web service is hosted by a Ixretia WASP Server."));

                //add tModelInstanceInfo to the container
                tModelInstanceDetails.add(tModelInstanceInfo);

                //tModelInstanceInfo my-historic tModelKey: hisWaspServerTModelKey
                if (hisWaspServerTModelKey != null) {
                    // The host tModel reference is optional and is only considered once a server
                    // key is present.
                    tModelInstanceInfo = new TModelInstanceInfo();
                    tModelInstanceInfo.setTModelKey(hisWaspServerTModelKey);

                    //tModelInstanceInfo description
                    tModelInstanceInfo.addDescription(new Description("This tModelInstanceInfo structure references tModel of web service host."));

                    //add tModelInstanceInfo to the container
                    tModelInstanceDetails.add(tModelInstanceInfo);
                }

                //method WSDL is finished here

                break;
            // Ixretia methods build one binding template per port trace in the port-type tree of
            // the given address, and each template gets its own instance details container.
            case Constants.IXRETIA_APPROACH_1_0: //service proxy
            case Constants.IXRETIA_APPROACH_1_0_EXTENDED: //instances
                //generate binding template skeleton

                //wsdlPortTraces is now an array
                wsdlPortTraces = WsdlHelper.wsdlGetPortTypeTree(definition, servicePortAddress);
                //the address should be valid
                if (wsdlPortTraces != null) {
                    //loop through binding templates
                    for (int i = 0; (i < wsdlPortTraces.length) && (i < bindingTemplateLimit); i++) {

                        // The loop stops at whichever is smaller, the trace count or
                        // bindingTemplateLimit. With 5 traces and a limit of 2, only the first two
                        // get templates; a limit of 0 or less yields a service with no templates.
                        bindingTemplate = new BindingTemplate();
                        bindingTemplate.setBindingKey(bindingKey);
                        bindingTemplate.setAccessPoint(new AccessPoint(determineUrlType(wsdlPortTraces[i].endpoint), wsdlPortTraces[i].endpoint));

                        //binding template description
                        if (ws2UddiCustomData != null && ws2UddiCustomData.bindingTemplateDescription != null) {
                            description = ws2UddiCustomData.bindingTemplateDescription;
                        } else {
                            documentation = wsdlPortTraces[i].port.getDocumentationElement();
                            description = WsdlHelper.wsdlDocumentationElement2String(documentation);
                            if (description == null) {
                                description = "This binding template was published by WS discovery service according to WSDL document located at " + docRefToWsdl + ".";
                            }
                        }
                        bindingTemplate.addDescription(new Description(description));

                        //tModelInstanceInfo tModelKey: wsdl document tModelKey
                        tModelInstanceDetails = new TModelInstanceDetails();
                        tModelInstanceInfo = new TModelInstanceInfo();
                        tModelInstanceInfo.setTModelKey(wsdlTModelKey);

                        //tModelInstanceInfo description
                        tModelInstanceInfo.addDescription(new Description("This tModelInstanceInfo references the TModel which represents WSDL document containing port type of web service which is instanciated by this binding template."));

                        //instance details docWrapper for WSDL document
                        instanceDetails = new InstanceDetails();
                        overviewDoc = new OverviewDoc();
                        overviewDoc.addDescription(new Description("Reference to the particular binding declared within WSDL document."));
                        // Points to the discovery service's wsdls path, with the base URI, the
                        // binding's local name and namespace, and the port name as parameters;
                        // genHowPartOverviewUrl caps its length.
                        overviewDoc.setOverviewURL(new OverviewURL(genHowPartOverviewUrl(wsDiscoveryServiceEndpoint, wsdlBaseUri, wsdlPortTraces[i].binding.getQName().getLocalPart(), wsdlPortTraces[i].binding.getQName().getNamespaceURI(), wsdlPortTraces[i].port.getName())));
                        instanceDetails.setOverviewDoc(overviewDoc);
                        // CMD_FORMAT is the key=value form. For example, bindDetail 5 (SOAP plus
                        // document/literal) gives protocol="SOAP"; protocol.soap.use="literal";
                        // protocol.soap.style="document";
                        instanceDetails.setInstanceParms(new InstanceParms(bindDetail2String(wsdlPortTraces[i].bindDetail, WsDiscoveryConstants.CMD_FORMAT)));
                        tModelInstanceInfo.setInstanceDetails(instanceDetails);
                        bindingTemplate.setTModelInstanceDetails(tModelInstanceDetails);

                        //add tModelInstanceInfo to the container
                        tModelInstanceDetails.add(tModelInstanceInfo);

                        //technical fingerprint(s) for protocol (SOAP or HTTP)
                        if ((wsdlPortTraces[i].bindDetail & 1) != 0) {
                            //tModelInstanceInfo tModelKey: well known tModelKey - SOAP

                            tModelInstanceInfo = new TModelInstanceInfo();
                            // Added only when bit 1 of bindDetail is set, the bit that
                            // bindDetail2String renders as SOAP. The SOAP key arrives as a
                            // parameter.
                            tModelInstanceInfo.setTModelKey(soapTModelKey);

                            //tModelInstanceInfo description
                            tModelInstanceInfo.addDescription(new Description("This tModelInstanceInfo structure holds the key of the well known tModel for SOAP because the web service is bound to this protocol."));

                            //add tModelInstanceInfo to the container
                            tModelInstanceDetails.add(tModelInstanceInfo);
                        }

                        // This check is independent of the SOAP check, so a trace with both bits 1
                        // and 8 gets both fingerprints while its instance parameters describe only
                        // SOAP. For bindDetail 0x18, only the HTTP fingerprint is added, and the
                        // parameters read protocol="HTTP"; protocol.http.verb="GET";.
                        if ((wsdlPortTraces[i].bindDetail & 8) != 0) {
                            //tModelInstanceInfo tModelKey: well known tModelKey - HTTP

                            tModelInstanceInfo = new TModelInstanceInfo();
                            // Unlike the SOAP key, which is a parameter, this key is built from
                            // the WellKnownTModels table.
                            tModelInstanceInfo.setTModelKey(new TModelKey(WellKnownTModels.uuids[1]));

                            //tModelInstanceInfo description
                            tModelInstanceInfo.addDescription(new Description("This tModelInstanceInfo structure holds the key of the well known tModel for HTTP because the web service is bound to this protocol."));

                            //add tModelInstanceInfo to the container
                            tModelInstanceDetails.add(tModelInstanceInfo);
                        }

                        //fill tModel overview URL using sourceUri, whatPartName and whatPartNs parameter (sourceUri = wsdlBaseUri)
                        tModelOverviewURL.setValue(genWhatPartOverviewUrl(wsDiscoveryServiceEndpoint, wsdlBaseUri, wsdlPortTraces[i].portType.getQName().getLocalPart(), wsdlPortTraces[i].portType.getQName().getNamespaceURI()));

                        //add binding template to businessService
                        businessService.addBindingTemplate(bindingTemplate);

                        // The shared tModel overview URL is overwritten on every pass, so after
                        // the loop it holds the what-part URL of the last processed trace's port
                        // type. The plain method moves on to the next trace; the extended method
                        // appends server references to this template's container.
                        if (method == Constants.IXRETIA_APPROACH_1_0 || waspServerTModelKey == null) {
                            continue;
                        }

                        //fill binding templates for registry server

                        //tModelInstanceInfo tModelKey: waspServer TModel
                        tModelInstanceInfo = new TModelInstanceInfo();
                        tModelInstanceInfo.setTModelKey(waspServerTModelKey);

                        //tModelInstanceInfo description
                        tModelInstanceInfo.addDescription(new Description("This web service is hosted by a Ixretia WASP Server."));

                        //add tModelInstanceInfo to the container
                        tModelInstanceDetails.add(tModelInstanceInfo);

                        //tModelInstanceInfo my-historic tModelKey: hisWaspServerTModelKey
                        if (hisWaspServerTModelKey != null) {
                            tModelInstanceInfo = new TModelInstanceInfo();
                            tModelInstanceInfo.setTModelKey(hisWaspServerTModelKey);

                            //tModelInstanceInfo description
                            tModelInstanceInfo.addDescription(new Description("This tModelInstanceInfo structure references tModel of web service host."));

                            //add tModelInstanceInfo to the container
                            tModelInstanceDetails.add(tModelInstanceInfo);
                        }
                    }
                } else {
                    // A null tree is reported to the caller as a null entity rather than as an
                    // exception.
                    return null;
                }
                break;
            default:
                // Not reached from wsdl2Uddi, which rejects unknown methods before the fetch.
                throw new WsDiscoveryException("Unknown transformation method " + method + ".");
        }

        return businessEntity;
    }

    /**
     * Builds the tModel for the WSDL document: named after the target namespace, with an empty key
     * string, a description, an overview doc holding the shared URL object, and the wsdlSpec and
     * WsDiscoveryVersion categories. Both method families produce the same shape, but only the
     * best-practice branch uses the custom tModel description. An unknown method returns a bare
     * tModel, although wsdl2Uddi never passes one.
     */
    private static TModel generateTModelSkeleton(Definition definition, String wsdlBaseUri, int method, Ws2UddiCustomData ws2UddiCustomData, String wsDiscoveryServiceEndpoint, OverviewURL tModelOverviewURL) throws UDDIException {

        TModel tModel = new TModel();
        String description;
        Element documentation;
        OverviewDoc overviewDoc;

        //a) tModel name
        switch (method) {
            case Constants.IXRETIA_APPROACH_1_0: //service proxy
            case Constants.IXRETIA_APPROACH_1_0_EXTENDED: //instances
                tModel.setName(new Name(definition.getTargetNamespace()));
                tModel.setTModelKey(new TModelKey(""));

                //b) tModel description
                documentation = definition.getDocumentationElement();
                description = WsdlHelper.wsdlDocumentationElement2String(documentation);
                if (description == null) {
                    description = "This tModel represents WSDL description file for '" + definition.getQName().toString() + "' web service.";
                }
                tModel.addDescription(new Description(description));

                //c) tModel instance details
                overviewDoc = new OverviewDoc();
                overviewDoc.addDescription(new Description("Location of WSDL source document representing port type."));
                // The URL object is still empty here; generateBusinessEntitySkeleton later sets
                // its value to the what-part URL of a port type.
                overviewDoc.setOverviewURL(tModelOverviewURL);
                tModel.setOverviewDoc(overviewDoc);

                //categories
                //d) uddi-org:types: WSDL == wsdlSpec
                tModel.addCategory(new KeyedReference(new TModelKey(WellKnownTModels.uuids[3]), new KeyName("uddi-org:types"), new KeyValue("wsdlSpec")));

                //e) WsDiscoveryVersion: uddi version = 5.0
                tModel.addCategory(new KeyedReference(new TModelKey(WellKnownTModels.uuids[4]), new KeyName("WsDiscoveryVersion"), new KeyValue("5.0")));

                break;
            case Constants.UDDI_ORG_BEST_PRACTICE_1_05: //wsdl
            case Constants.UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED: //whole soap
                tModel.setName(new Name(definition.getTargetNamespace()));
                tModel.setTModelKey(new TModelKey(""));

                if (ws2UddiCustomData != null && ws2UddiCustomData.tModelDescription != null) {
                    description = ws2UddiCustomData.tModelDescription;
                } else {
                    documentation = definition.getDocumentationElement();
                    description = WsdlHelper.wsdlDocumentationElement2String(documentation);
                    if (description == null) {
                        description = "This tModel represents WSDL description file for '" + definition.getQName().toString() + "' web service.";
                    }
                }
                tModel.addDescription(new Description(description));

                //overview doc
                overviewDoc = new OverviewDoc();
                overviewDoc.addDescription(new Description("Location of source WSDL document."));
                // The best-practice binding branch later fills this object with the base URI.
                overviewDoc.setOverviewURL(tModelOverviewURL);
                tModel.setOverviewDoc(overviewDoc);

                //categories
                //uddi-org:types: WSDL == wsdlSpec
                tModel.addCategory(new KeyedReference(new TModelKey(WellKnownTModels.uuids[3]), new KeyName("uddi-org:types"), new KeyValue("wsdlSpec")));

                //WsDiscoveryVersion: uddi version = 5.0
                tModel.addCategory(new KeyedReference(new TModelKey(WellKnownTModels.uuids[4]), new KeyName("WsDiscoveryVersion"), new KeyValue("5.0")));

                break;
            default:
                break;
        }

        return tModel;
    }

    public static URLType determineUrlType(String url) {

        String lowerCaseUrl = url.toLowerCase();

        try {
            if (lowerCaseUrl.startsWith("https:")) {
                return new URLType("https");
            } else if (lowerCaseUrl.startsWith("http:")) {
                return new URLType("http");
            } else if (lowerCaseUrl.startsWith("ftp:")) {
                return new URLType("ftp");
            } else if (lowerCaseUrl.startsWith("mailto:") || lowerCaseUrl.startsWith("smtp:")) {
                return new URLType("mailto");
            } else if (lowerCaseUrl.startsWith("file:")) {
                return new URLType("file");
            }
            return new URLType("other");
        } catch (UDDIException e) {
        }

        // Reached only if a URLType constructor threw; a default-constructed type is returned
        // instead.
        return new URLType();
    }

    //bindDetail flags: 1 SOAP, 2 rpc/encoded, 4 document/literal, 8 HTTP, 0x10 GET, 0x20 POST; outputFormat 1 is XML
    public static String bindDetail2String(int bindDetail, int outputFormat) {

        // SOAP (bit 1) is tested before HTTP (bit 8), so a value with both renders only SOAP.
        // Within each protocol, rpc/encoded is checked before document/literal and GET before
        // POST. With neither protocol bit set, the result is an empty string in both formats. Any
        // outputFormat other than XML_FORMAT gives the key=value form.
        StringBuffer result = new StringBuffer();

        if (outputFormat == WsDiscoveryConstants.XML_FORMAT) {
            // XML example: 0x28 (HTTP plus POST) yields <protocol verb="POST">HTTP</protocol>.
            result.append("<protocol ");
            if ((bindDetail & 1) != 0) {
                if ((bindDetail & 2) != 0) {
                    result.append("style=\"rpc\" use=\"encoded\" encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">SOAP");
                } else if ((bindDetail & 4) != 0) {
                    result.append("style=\"document\" use=\"literal\">SOAP");
                }
            } else if ((bindDetail & 8) != 0) {
                if ((bindDetail & 0x10) != 0) {
                    result.append("verb=\"GET\">HTTP");
                } else if ((bindDetail & 0x20) != 0) {
                    result.append("verb=\"POST\">HTTP");
                }
            } else {
                return "";
            }
            result.append("</protocol>");
        } else {
            // Key=value example: 3 (SOAP plus rpc/encoded) yields protocol="SOAP";
            // protocol.soap.use="encoded"; followed by the encodingStyle entry.
            result.append("protocol=");
            if ((bindDetail & 1) != 0) {
                if ((bindDetail & 2) != 0) {
                    result.append("\"SOAP\"; protocol.soap.use=\"encoded\"; protocol.soap.encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\";");
                } else if ((bindDetail & 4) != 0) {
                    result.append("\"SOAP\"; protocol.soap.use=\"literal\"; protocol.soap.style=\"document\";");
                }
            } else if ((bindDetail & 8) != 0) {
                if ((bindDetail & 0x10) != 0) {
                    result.append("\"HTTP\"; protocol.http.verb=\"GET\";");
                } else if ((bindDetail & 0x20) != 0) {
                    result.append("\"HTTP\"; protocol.http.verb=\"POST\";");
                }
            } else {
                return "";
            }
        }

        return result.toString();
    }

    /**
     * Builds a URL on the discovery service's wsdls path that carries the source URI, the binding
     * name and namespace, and the port name. It tries the Endpoint parameter API first. If that
     * fails or exceeds LIMIT_OVERVIEW_URL_LENGTH, it rebuilds the URL by plain concatenation
     * without escaping the values. If even that is too long, it uses the bare base URI, which is
     * not length-checked.
     */
    private static String genHowPartOverviewUrl(String wsDiscoveryServiceEndpoint, String wsdlBaseUri, String howPartLocalPart, String howPartNamespaceUri, String wherePartName) {
        String result = null;
        try {
            Endpoint endpoint = new Endpoint(wsDiscoveryServiceEndpoint + "/wsdls");
            endpoint.setParameter("sourceUri", wsdlBaseUri);
            endpoint.setParameter("howPartName", howPartLocalPart);
            endpoint.setParameter("howPartNs", howPartNamespaceUri);
            endpoint.setParameter("wherePartName", wherePartName);
            result = endpoint.toString();
        } catch (MalformedURLException e) {
        }

        // A malformed endpoint leaves result null, which also leads to the concatenated form.
        if (result == null || result.length() > WsDiscoveryConstants.LIMIT_OVERVIEW_URL_LENGTH) {
            result = wsDiscoveryServiceEndpoint + "/wsdls" + "?" +
                    "sourceUri=" + wsdlBaseUri + paramDelimiter +
                    "howPartName=" + howPartLocalPart + paramDelimiter +
                    "howPartNs=" + howPartNamespaceUri + paramDelimiter +
                    "wherePartName=" + wherePartName;
        }

        if (result.length() > WsDiscoveryConstants.LIMIT_OVERVIEW_URL_LENGTH) {
            /*there is no better possibility than publish just the original wsdlBaseUri*/
            result = wsdlBaseUri;
        }

        return result;
    }

    /**
     * Uses the same three-stage fallback as genHowPartOverviewUrl, but with the port type's name
     * and namespace as parameters and no port name.
     */
    private static String genWhatPartOverviewUrl(String wsDiscoveryServiceEndpoint, String wsdlBaseUri, String whatPartLocalPart, String whatPartNamespaceUri) {
        String result = null;
        try {
            Endpoint endpoint = new Endpoint(wsDiscoveryServiceEndpoint + "/wsdls");
            endpoint.setParameter("sourceUri", wsdlBaseUri);
            endpoint.setParameter("whatPartName", whatPartLocalPart);
            endpoint.setParameter("whatPartNs", whatPartNamespaceUri);
            result = endpoint.toString();
        } catch (MalformedURLException e) {
        }

        if (result == null || result.length() > WsDiscoveryConstants.LIMIT_OVERVIEW_URL_LENGTH) {
            result = wsDiscoveryServiceEndpoint + "/wsdls" + "?" +
                    "sourceUri=" + wsdlBaseUri + paramDelimiter +
                    "whatPartName=" + whatPartLocalPart + paramDelimiter +
                    "whatPartNs=" + whatPartNamespaceUri;
        }

        // If the concatenated URL is still over the limit, the tModel overview URL becomes just
        // the base URI.
        if (result.length() > WsDiscoveryConstants.LIMIT_OVERVIEW_URL_LENGTH) {
            /*there is no better possibility than publish just the original wsdlBaseUri*/
            result = wsdlBaseUri;
        }

        return result;
    }

}
