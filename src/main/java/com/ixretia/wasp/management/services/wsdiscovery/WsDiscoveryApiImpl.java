/*
 * Implements the web service that manages a list of known UDDI registries and publishes
 * WSDL-described services into them, or looks them up there. Registry-list operations delegate to
 * static state in UddiRegistryImpl, which init fills from the web service context and configurator
 * and which add and remove persist after each change. Publishing follows one path: validate the
 * method and WSDL URI, get a publishing auth token, optionally seed the registry with well-known
 * tModels through initializeRegistry, convert the WSDL with Wsdl2Uddi, save or reuse each tModel,
 * then save a business entity or merge into an existing entity or service. Lookups find businesses
 * that reference a server tModel and hand them to ApiHelper.drillDown. Every failure surfaces as a
 * WsDiscoveryException whose code is 2 when it came from UDDI and whose uddiErrno carries the UDDI
 * error number.
 */
package com.ixretia.wasp.management.services.wsdiscovery;

import com.ixretia.wasp.management.services.wsdiscovery.v1.ApiHelper;
import com.ixretia.wasp.management.services.wsdiscovery.v1.WellKnownTModelsImpl;
import com.ixretia.wasp.management.services.wsdiscovery.v1.Wsdl2Uddi;
import com.ixretia.wasp.management.services.wsdiscovery.v1.WsdlInUddi;

import java.net.MalformedURLException;
import java.security.AllPermission;
import java.util.ArrayList;

import org.idoox.config.Configurator;
import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.api.v1.request.publishing.Cred;
import org.idoox.uddi.client.api.v1.request.publishing.DiscardAuthToken;
import org.idoox.uddi.client.api.v1.request.publishing.GetAuthToken;
import org.idoox.uddi.client.api.v1.request.publishing.SaveBusiness;
import org.idoox.uddi.client.api.v1.request.publishing.UserID;
import org.idoox.uddi.client.api.v1.response.AuthToken;
import org.idoox.uddi.client.api.v1.response.BusinessDetail;
import org.idoox.uddi.client.api.v1.response.ServiceDetail;
import org.idoox.uddi.client.api.v1.response.TModelDetail;
import org.idoox.uddi.client.structure.v1.business.BusinessEntities;
import org.idoox.uddi.client.structure.v1.business.BusinessEntity;
import org.idoox.uddi.client.structure.v1.business.BusinessKey;
import org.idoox.uddi.client.structure.v1.service.BusinessService;
import org.idoox.uddi.client.structure.v1.service.BusinessServices;
import org.idoox.uddi.client.structure.v1.service.ServiceKey;
import org.idoox.uddi.client.structure.v1.tmodel.TModel;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;
import org.idoox.wasp.Context;
import org.idoox.wasp.WaspSecurity;
import org.idoox.webservice.server.Initializable;
import org.idoox.webservice.server.WebServiceContext;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.management.services.wsdiscovery.BusinessEntityInfo;
import org.ixretia.wasp.management.services.wsdiscovery.BusinessServiceInfo;
import org.ixretia.wasp.management.services.wsdiscovery.Constants;
import org.ixretia.wasp.management.services.wsdiscovery.TModelInfo;
import org.ixretia.wasp.management.services.wsdiscovery.TypedUuid;
import org.ixretia.wasp.management.services.wsdiscovery.UddiAccount;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;
import org.ixretia.wasp.management.services.wsdiscovery.WaspServerProfile;
import org.ixretia.wasp.management.services.wsdiscovery.Ws2UddiCustomData;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryRecord;

/**
 * Implementation of the WsDiscoveryApi API.
 */
public class WsDiscoveryApiImpl implements WsDiscoveryApi, Initializable {

    /**
     * Resolved from the shared Context when the instance is built, so it exists before init passes
     * it to UddiRegistryImpl.
     */
    private Configurator configurator =
       (Configurator) Context.getInstance(Configurator.class.getName());
    
    /**
     *
     * Path to endpoint address of WS Discovery service. 
     */

    public static String wsDiscoveryServiceEndpointUri = "util/WsDiscovery";

    /**
     * The "real" endpoint. After this class is initialized, it contains
     * endpoint URI built from the current context.
     */
     
    public static String wsDiscoveryServiceEndpoint = "http://localhost:6060/util/WsDiscovery";
    
    public static boolean doit = true;

    public static boolean discard = false;

    public static boolean extraCategorization = true;

    /**
     * Must run before any registry call, because the static UddiRegistryImpl state (context,
     * configurator, loaded registry list) that every other method relies on is set here.
     */
    public void init(WebServiceContext context) {
        UddiRegistryImpl.setWebServiceContext(context);
        UddiRegistryImpl.setConfigurator(configurator);
        // Loading needs the context and configurator set on the two lines above, so this call has
        // to stay third.
        UddiRegistryImpl.loadKnownRegistries();

        // A MalformedURLException is swallowed below, so on failure the default localhost endpoint
        // is kept.
        try {
        	// build real endpoint address
            String endpoint = Wasp.getAbsolutePath("http", "/");
            // Only plain http addresses replace the default; an https result fails this prefix
            // test and leaves the default in place.
            if (endpoint != null && endpoint.startsWith("http://")) {
            	wsDiscoveryServiceEndpoint = endpoint
            			+ (endpoint.endsWith("/") ? "" : "/")
            			+ wsDiscoveryServiceEndpointUri;
            }
        } catch (MalformedURLException e) {
        }
      
    }

    public void destroy() {
    }

    /**
     * The check argument selects a basic port check or an extended one that also requires two
     * well-known tModels to exist in the registry.
     */
    public void checkUddiRegistry(UddiRegistry uddiRegistry, int check)
        throws WsDiscoveryException {

        try {
            switch(check) {
                case Constants.COMMON_REGISTRY_CHECK:
                    // The registry is wrapped only for this check; nothing is added to the known
                    // list.
                    UddiRegistryImpl rII =
                        new UddiRegistryImpl(uddiRegistry, false);
                    rII.checkPorts();
                break;

                case Constants.EXTENDED_REGISTRY_CHECK:
                    UddiRegistryImpl rI =
                        new UddiRegistryImpl(uddiRegistry, false);
                    rI.checkPorts();
                    // The extended check looks up the tModels for selectors 9 and then 7, and
                    // stops with a distinct message on the first one that is missing.
                    TModelKey test =
                        WellKnownTModelsImpl.detectTModel(
                            9, null, rI, null);
                    if (test == null)
                        throw new WsDiscoveryException(
                            "Unable to find ixretia-com:wasp-server well known tModel!");
                    test =
                        WellKnownTModelsImpl.detectTModel(
                            7, null, rI, null);
                    if (test == null)
                        throw new WsDiscoveryException(
                            "Unable to find ixretia-org:soap well known tModel!");
                break;
                
                // Any check value other than the two constants is rejected before touching the
                // registry.
                default:
                    throw new WsDiscoveryException("Unknown check method.");
                 }
        } catch (WsDiscoveryException wde) {
            // Rethrown unchanged so the specific messages above reach the caller instead of the
            // generic wrapper.
            throw wde;
        } catch (Exception e) {
            // Any other failure, such as an unreachable port, becomes code 1 with the original
            // message appended, or nothing appended when it has no message.
            throw new WsDiscoveryException(
                "Unable to check UDDI registry: " +
                ( e.getMessage() == null ? "" : e.getMessage()),
                1);
        }
    }


    public UddiRegistry[] getKnownUddiRegistries()
        throws WsDiscoveryException {

        // Returns whatever list UddiRegistryImpl holds, as loaded in init and changed by add and
        // remove.
        return UddiRegistryImpl.getKnownRegistries();

    }

    /**
     * Returns true only when the registry was actually added; that value also decides whether the
     * list is written back to storage.
     */
    public boolean addKnownUddiRegistry(UddiRegistry uddiRegistry) throws WsDiscoveryException {
    	
        boolean result = false;
        try {
            // A registry needs a non-empty name plus both inquiry and publishing URLs; any missing
            // field is rejected here with an exception.
            if ((uddiRegistry == null) ||
                (uddiRegistry.getName() == null) ||
                (uddiRegistry.getName().length() == 0) ||
                (uddiRegistry.inquiryUrl == null) ||
                (uddiRegistry.publishingUrl == null)) {
                throw new WsDiscoveryException("Provided registry or one of its fields is null.");
            }
            // The registry must pass the basic port check before it can be added, so an
            // unreachable registry never enters the list.
            checkUddiRegistry(uddiRegistry, Constants.COMMON_REGISTRY_CHECK);
            result =
                UddiRegistryImpl.addKnownRegistry(
                    new UddiRegistryImpl(uddiRegistry, false));
            // Saving is skipped when addKnownRegistry reports false, so a rejected add leaves
            // stored state unchanged.
            if (result) {
                UddiRegistryImpl.saveKnownRegistries();
            }
            return result;
        } catch (WsDiscoveryException wde) {
            // Only runtime exceptions are wrapped with code 1; WsDiscoveryExceptions from
            // validation or the check pass through as they are.
            throw wde;
        } catch (RuntimeException re) {
            throw new WsDiscoveryException(
                "Unable to add the known registry: " +
                ( re.getMessage() == null ? "" : re.getMessage()),
                1);
        }
    }

    /**
     * Removal is guarded twice: the caller must have a user id and must also hold AllPermission.
     */
    public void removeKnownUddiRegistry(UddiRegistry uddiRegistry)
        throws WsDiscoveryException {
 
    	// An anonymous caller is rejected before the permission check is attempted.
    	if (ApiHelper.getUserId() == null) {
            throw new WsDiscoveryException("Unauthorized user can't remove well known UDDI registry!");
    	}

        try {
            // Any exception from the permission check, not only a security one, is reported as
            // missing administrator rights.
            WaspSecurity.checkPermission(new AllPermission());
        } catch (Exception e) {
    		throw new WsDiscoveryException("Only service administrator has permission to remove a well known UDDI registry!");
        }

    	try {
        	// Unlike add, an incomplete registry description is ignored silently and nothing is
        	// removed or saved.
        	if ((uddiRegistry == null) ||
            	(uddiRegistry.getName() == null) ||
            	(uddiRegistry.getName().length() == 0) ||
            	(uddiRegistry.inquiryUrl == null) ||
            	(uddiRegistry.publishingUrl == null)) {
            	return;
        	}
        	UddiRegistryImpl.removeKnownRegistry(uddiRegistry);
        	// The list is persisted after every valid removal request, whether or not a matching
        	// registry was present.
        	UddiRegistryImpl.saveKnownRegistries();
        } catch (WsDiscoveryException wde) {
             throw wde;
        } catch (RuntimeException re) {
             throw new WsDiscoveryException(
                 "Unable to remove the known registry: " +
                 ( re.getMessage() == null ? "" : re.getMessage()),
                 1);
        }
    }

    /**
     * Publishes the well-known tModels with the account's credentials and returns their names and
     * keys in tModelInfos; customWebService2Uddi finds the keys again by these names, so the names
     * used here must match the ones it compares against.
     */
    public WsDiscoveryRecord initializeRegistry(UddiAccount uddiAccount, WaspServerProfile waspServerProfile)
         throws WsDiscoveryException  {

        // The record returned carries only tModelInfos; the entries are added in order: the 9 key,
        // an optional server-profile key, then the 7 key.
        WsDiscoveryRecord result = new WsDiscoveryRecord();
        ArrayList resultTModelInfos = new ArrayList();
        AuthToken authToken = null;
        TModel t1 = null;
        TModelKey tModelKey = null;
        TModelKey waspServerTModelKey = null;
        TModelKey hisWaspServerTModelKey = null;
        TModelKey soapTModelKey = null;
        TModelDetail tModelDetail = null;

        UddiRegistryImpl rI = null; /* alias of target UDDI registry */

        try {

            // Checks the account's registry and returns the wrapper used for every call below.
            rI = ApiHelper.checkTargetUddiRegistry(uddiAccount);

            // The token is obtained with the account's username and password and its auth info is
            // passed to each publishing call; it is discarded only at the end of the successful
            // path.
            authToken =
                rI.getPublishingVersion1().get_authToken(
                    new GetAuthToken(new UserID(uddiAccount.username), new Cred(uddiAccount.password)));

            /********************************************************************/
            /* Publish WASP Server tModel */
            waspServerTModelKey =
                WellKnownTModelsImpl.publishTModel(
                    9,
                    rI,
                    authToken.getAuthInfo().getValue(),
                    true);
            // Without the 9 tModel key the server-skeleton tModel below cannot be built, so
            // initialization stops here.
            if (waspServerTModelKey == null) {
                throw new WsDiscoveryException(
                    "Unable to initialize target UDDI Registry with well known tModels!");
            }
            TModelInfo tModelInfo =
                new TModelInfo(
                    WsDiscoveryConstants.IXRETIA_COM_WASP_SERVER_NAME,
                    waspServerTModelKey.getValue());
            resultTModelInfos.add(tModelInfo);

            /********************************************************************/
            /*
             * Publish tModel for SERVER_PROFILE, to ensure it will be 
             * published in the target registry, even if there are no
             * "his" WSDLs.
             */
            
            // if the tModel is already published then set hisServerTModelKey
            // with the key of the found tModel
            
            tModelKey =
                WellKnownTModelsImpl.detectTModel(
                    WsDiscoveryConstants.THE_WASP_SERVER,
                    waspServerProfile,
                    rI,
                    null);

            // An existing tModel for this server profile is reused rather than published again,
            // which keeps repeated calls from creating duplicates.
            if (tModelKey != null) {
                hisWaspServerTModelKey = tModelKey;
                tModelInfo =
                    new TModelInfo(
                       WsDiscoveryConstants.THE_WASP_SERVER_SKELETON_NAME,
                       hisWaspServerTModelKey.getValue());
                resultTModelInfos.add(tModelInfo);
            }
            else if (
                waspServerProfile != null
                    && waspServerProfile.baseUrl != null
                    && waspServerProfile.baseUrl.length() != 0)
            {
                // A new server-skeleton tModel is built only when the profile has a non-empty
                // baseUrl; with a null profile or empty baseUrl this step is skipped and only the
                // two well-known tModels are reported.
                if ((uddiAccount.uddiRegistry.version == Constants.VERSION_1)
                    || (uddiAccount.uddiRegistry.version == Constants.VERSION_2)){
                    // The skeleton tModel refers to the 9 tModel key just obtained; the first
                    // attempt passes true as the last factory argument.
                    t1 = WellKnownTModelsImpl
                        .tModelFactory(
                            WsDiscoveryConstants.WASP_SERVER_SKELETON,
                            waspServerTModelKey.getValue(),
                            waspServerProfile,
                            true);
                    /* try to publish */
                    try {
                        tModelDetail = rI.save_tModel(t1, authToken.getAuthInfo().getValue());
                        resultTModelInfos.add(ApiHelper
                            .tModelDetail2TModelInfo(tModelDetail));
                        hisWaspServerTModelKey =
                            ApiHelper
                                .tModelDetail2TModel(tModelDetail)
                                .getTModelKey();
                    } catch (UDDIException ue1) {
                        // If the registry rejects the first form, the tModel is rebuilt with false
                        // and saved once more; a second rejection ends with an error naming the
                        // tModel.
                        t1 = WellKnownTModelsImpl
                            .tModelFactory(
                                WsDiscoveryConstants.WASP_SERVER_SKELETON,
                                waspServerTModelKey.getValue(),
                                waspServerProfile,
                                false);
                        try {
                            tModelDetail = rI.save_tModel(
                                t1, authToken.getAuthInfo().getValue());
                            resultTModelInfos.add(ApiHelper
                                .tModelDetail2TModelInfo(tModelDetail));
                            hisWaspServerTModelKey =
                                ApiHelper
                                    .tModelDetail2TModel(tModelDetail)
                                    .getTModelKey();
                        } catch (UDDIException ue2) {
                            throw new WsDiscoveryException(
                                "Unable to publish web service into UDDI (publishing tModel "
                                    + t1.getName().getValue()
                                    + ")/1: "
                                    + ( ue2.getMessage() == null ? "" : ue2.getMessage()));
                        }
                    }
                    // A save that returned no key counts as a failure, so the method never reports
                    // success with a null server-profile key.
                    if (hisWaspServerTModelKey == null) {
                        throw new WsDiscoveryException(
                            "Unable to publish web service into UDDI (publishing tModel "
                                + t1.getName().getValue()
                                + ")/2.");
                    }
                } else {
                    // Inside this branch the version is neither VERSION_1 nor VERSION_2, so any
                    // other registry version is rejected with an exception.
                    if (uddiAccount.uddiRegistry.version != Constants.VERSION_2) {
                        throw new WsDiscoveryException(
                            "Unknown version of UDDI registry provided!");
                    }
                }
            }
            /********************************************************************/
            soapTModelKey =
                WellKnownTModelsImpl.publishTModel(
                    7,
                    rI,
                    authToken.getAuthInfo().getValue(),
                    true);
            // The 7 key is used without a null check; publishTModel is expected to return a key or
            // throw.
            tModelInfo =
                new TModelInfo(
                    WsDiscoveryConstants.IXRETIA_ORG_SOAP_NAME,
                    soapTModelKey.getValue());
            resultTModelInfos.add(tModelInfo);

            /* discard */
            rI.getPublishingVersion1().discard_authToken(
                new DiscardAuthToken(authToken.getAuthInfo()));

        } catch (UDDIException ue) {
            // UDDI errors become code 2 and keep the registry's error number.
            throw new WsDiscoveryException("Unable to initialize UDDI registry: " +
                (ue.getMessage() == null ? "" : ue.getMessage()),
                2, ue.getErrno());
        }
        catch (Exception e) {
            // Other failures keep the code and uddiErrno of a WsDiscoveryException, so errors
            // thrown above are re-wrapped with this prefix but the same codes; anything else
            // becomes code 1 with errno 0.
            throw new WsDiscoveryException("Unable to initialize UDDI registry: " +
                (e.getMessage() == null ? "" : e.getMessage()),
                e instanceof WsDiscoveryException ? ((WsDiscoveryException) e).code : 1,
                e instanceof WsDiscoveryException ? ((WsDiscoveryException) e).uddiErrno : 0);
        }
        // Reached only when no exception was thrown, so the array holds the two well-known entries
        // plus the optional profile entry.
        result.tModelInfos = 
             (TModelInfo[])resultTModelInfos.toArray(new TModelInfo[0]);
        return result;
    }

    /* --------------------------------------------------------------------- */

    public WsDiscoveryRecord webService2Uddi(
        UddiAccount uddiAccount,
        String wsdlBaseUri,
        int method)
        throws WsDiscoveryException {
        // Full publication with tModel detection on: no preset WSDL tModel key, server profile,
        // target entity or custom data, and the business entity is saved too.
        return customWebService2Uddi(
            uddiAccount,
            wsdlBaseUri,
            method,
            null,
            null,
            null,
            null,
            true,
            null,
            false);
    }

    public WsDiscoveryRecord webServiceInterface2Uddi(
        UddiAccount uddiAccount,
        String wsdlBaseUri,
        int method)
        throws WsDiscoveryException {
        // Same as webService2Uddi except that the last flag stops after the tModels are published,
        // so no business entity or service is saved.
        return customWebService2Uddi(
            uddiAccount,
            wsdlBaseUri,
            method,
            null,
            null,
            null,
            null,
            true,
            null,
            true);
    }


    public WsDiscoveryRecord customWebService2Uddi(
        UddiAccount uddiAccount,
        String wsdlBaseUri,
        int method,
        String wsdlTModelUuid,
        WaspServerProfile waspServerProfile,
        TypedUuid typedUuid,
        Ws2UddiCustomData ws2UddiCustomData,
        boolean detectTModels)
        throws WsDiscoveryException {
        // Exposes the custom options but always passes a null preferred endpoint and a false
        // interface-only flag.
        return customWebService2Uddi(
            uddiAccount,
            wsdlBaseUri,
            method,
            wsdlTModelUuid,
            waspServerProfile,
            typedUuid,
            ws2UddiCustomData,
            detectTModels,
            null,
            false);
    }

    /* --------------------------------------------------------------------- */

    public WsDiscoveryRecord getServicesHostedByWaspServers(UddiRegistry uddiRegistry, WaspServerProfile waspServerProfile)
        throws WsDiscoveryException {
        // The lookup needs no credentials; it reads from the registry and fills only
        // businessEntityInfos.
        WsDiscoveryRecord result = new WsDiscoveryRecord();
        UddiRegistryImpl rI = null; /* alias of target UDDI registry */
        TModelKey waspServerTModelKey = null;
        TModelKey hisWaspServerTModelKey = null;
        // Checked before the try so the message is not wrapped with the generic prefix.
        if (uddiRegistry == null) {
            throw new WsDiscoveryException("UDDI Registry can't be null!");
        }
        try {
            rI = ApiHelper.checkTargetUddiRegistry(uddiRegistry);

            // Without a profile the search uses the 9 tModel, which can match businesses of any
            // server; with a profile it uses the tModel detected for that profile.
            if (waspServerProfile == null) {
                waspServerTModelKey =
                    WellKnownTModelsImpl.detectTModel(
                        9,
                        null,
                        rI,
                        null);
                if (waspServerTModelKey == null) {
                          throw new WsDiscoveryException("Unable to find ixretia-com:wasp-server well known tModel.");
                }
                // Up to Config.MAX_ROWS businesses referencing the key are found, and drillDown
                // expands them with a null last argument.
                result.businessEntityInfos =
                    ApiHelper.drillDown(
                        waspServerTModelKey,
                        rI.find_business_byTModelKey(
                            waspServerTModelKey,
                            Config.MAX_ROWS),
                        rI,
                        null);
            } else {
                // A profile whose tModel was never published, for example by initializeRegistry,
                // gives the error below rather than an empty result.
                hisWaspServerTModelKey =
                    WellKnownTModelsImpl.detectTModel(
                        WsDiscoveryConstants.THE_WASP_SERVER,
                        waspServerProfile,
                        rI,
                        null);
                if (hisWaspServerTModelKey == null) {
                          throw new WsDiscoveryException("Unable to find well known tModel for your server.");
                }
                result.businessEntityInfos =
                    ApiHelper.drillDown(
                        hisWaspServerTModelKey,
                        rI.find_business_byTModelKey(
                            hisWaspServerTModelKey,
                            Config.MAX_ROWS),
                        rI,
                        null);
            }
        } catch (UDDIException ue) {
            // Same error mapping as initializeRegistry: UDDI errors give code 2 and their errno,
            // others keep or default the code.
            throw new WsDiscoveryException(
                "Unable to determine services published into UDDI: "
                    + ( ue.getMessage() == null ? "" : ue.getMessage()),
                 2, ue.getErrno());
        } catch (Exception e) {
            throw new WsDiscoveryException(
                "Unable to determine services published into UDDI: "
                    + ( e.getMessage() == null ? "" : e.getMessage()),
                 e instanceof WsDiscoveryException ? ((WsDiscoveryException) e).code : 1,
                 e instanceof WsDiscoveryException ? ((WsDiscoveryException) e).uddiErrno : 0);
        }
        return result;
    }

    /* --------------------------------------------------------------------- */

    public WsDiscoveryRecord isWebServicePublished(UddiRegistry uddiRegistry, String serviceEndpoint, WaspServerProfile waspServerProfile)
        throws WsDiscoveryException {
        // All three inputs are required and checked before the registry is touched.
        if (uddiRegistry == null) {
            throw new WsDiscoveryException("UDDI Registry can't be null!");
        }
        if (waspServerProfile == null) {
            throw new WsDiscoveryException("WASP Server profile can't be null!");
        }
        if (serviceEndpoint == null) {
            throw new WsDiscoveryException("Service endpoint can't be null!");
        }

        WsDiscoveryRecord result = new WsDiscoveryRecord();
        TModelKey hisWaspServerTModelKey = null;
        UddiRegistryImpl rI = null; /* alias of target UDDI registry */
        try {
            // The profile was already checked above, so only the branch that detects the profile's
            // tModel runs after this.
            rI = ApiHelper.checkTargetUddiRegistry(uddiRegistry);
            if (waspServerProfile == null) {
                throw new WsDiscoveryException("WASP Server profile is null!");
            } else {
                hisWaspServerTModelKey =
                    WellKnownTModelsImpl.detectTModel(
                        WsDiscoveryConstants.THE_WASP_SERVER,
                        waspServerProfile,
                        rI,
                        null);
                if (hisWaspServerTModelKey == null) {
                    throw new WsDiscoveryException(
                        "Unable to find well known tModel for your server.");
                }
                // Same search as getServicesHostedByWaspServers with a profile, except that
                // serviceEndpoint is passed to drillDown where that method passes null.
                result.businessEntityInfos =
                    ApiHelper.drillDown(
                        hisWaspServerTModelKey,
                        rI.find_business_byTModelKey(
                            hisWaspServerTModelKey,
                            Config.MAX_ROWS),
                        rI,
                        serviceEndpoint);
            }
        } catch (UDDIException ue) {
            throw new WsDiscoveryException(
                "Unable to determine services published into UDDI: "
                    + ( ue.getMessage() == null ? "" : ue.getMessage()),
                         2, ue.getErrno());
        } catch (Exception e) {
            throw new WsDiscoveryException(
                "Unable to determine services published into UDDI: "
                    + ( e.getMessage() == null ? "" : e.getMessage()),
                        e instanceof WsDiscoveryException ? ((WsDiscoveryException) e).code : 1,
                        e instanceof WsDiscoveryException ? ((WsDiscoveryException) e).uddiErrno : 0);
        }
         
        return result;

    }

    /**
     * Shared publishing path for the public variants; publishJustIface true returns after the
     * tModels are handled, and a non-null typedUuid redirects the result into an existing business
     * entity or service.
     */
    private WsDiscoveryRecord customWebService2Uddi(
        UddiAccount uddiAccount,
        String wsdlBaseUri,
        int method,
        String wsdlTModelUuid,
        WaspServerProfile waspServerProfile,
        TypedUuid typedUuid,
        Ws2UddiCustomData ws2UddiCustomData,
        boolean detectTModels,
        String prefferedWsdlEndpoint,
        boolean publishJustIface)
        throws WsDiscoveryException {

        // Only the four publishing approaches are accepted; any other id fails before the WSDL or
        // registry is touched.
        switch (method) {
            case Constants.UDDI_ORG_BEST_PRACTICE_1_05 :
            case Constants.UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED :
            case Constants.IXRETIA_APPROACH_1_0 :
            case Constants.IXRETIA_APPROACH_1_0_EXTENDED :
                break;
            default :
                throw new WsDiscoveryException(
                    "Unknown method for publishing into UDDI (method id is "
                        + method
                        + ").");
        }

        /* If WSDL URI is null or empty string, throw an exception. */
        if (wsdlBaseUri == null || wsdlBaseUri.length() == 0)
            throw new WsDiscoveryException(
                "Provided WSDL base URI can't be neither null nor empty string.");

        /* If WSDL URI contains localhost instead of machine's name, replace
           it. */
        wsdlBaseUri = 
            ApiHelper.replaceLocalhost(
                WsDiscoveryApiImpl.wsDiscoveryServiceEndpoint,
                wsdlBaseUri);

        // The three well-known keys stay null for UDDI_ORG_BEST_PRACTICE_1_05, which skips
        // registry initialization below.
        TModelKey tModelKey = null;
        TModelKey wsdlTModelKey = null;
        TModelKey waspServerTModelKey = null;
        TModelKey hisWaspServerTModelKey = null;
        TModelKey soapTModelKey = null;
        TModelDetail tModelDetail = null;

        UddiRegistryImpl rI = null; /* alias of target UDDI registry */

        WsdlInUddi wsdlInUddi = null;
        AuthToken authToken = null;

        WsDiscoveryRecord result = new WsDiscoveryRecord();

        // Every failure from here on is reported through the two catch blocks at the end.
        try {

            rI = ApiHelper.checkTargetUddiRegistry(uddiAccount);

            // This token serves all publishing calls in this method; initializeRegistry, when
            // called below, obtains and discards its own.
            authToken =  
                rI.getPublishingVersion1().get_authToken(
                    new GetAuthToken(new UserID(uddiAccount.username), new Cred(uddiAccount.password)));

            /********************************************************************/
            /* Check provided TModelKey. */
            if (!(wsdlTModelUuid == null || wsdlTModelUuid.length() == 0)) {
                // An empty or null UUID leaves wsdlTModelKey null; a malformed one is reported as
                // an invalid key instead of a UDDI error.
                try {
                    wsdlTModelKey = new TModelKey(wsdlTModelUuid);
                } catch (UDDIException ue) {
                    throw new WsDiscoveryException(
                        "Provided WSDL tModel key is invalid.");
                }
            }

            /* For methods 2, 3 and 4 initialize the registry with well known
               tModels and take their keys. */
            if (method == Constants.UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED
                || method == Constants.IXRETIA_APPROACH_1_0
                || method == Constants.IXRETIA_APPROACH_1_0_EXTENDED)
            {
                // Keys are picked out by the names initializeRegistry attached; a name not found
                // leaves the matching key null when it reaches Wsdl2Uddi.
                TModelInfo[] tModelInfos =
                    initializeRegistry(uddiAccount, waspServerProfile).tModelInfos;
                for (int i = 0; i < tModelInfos.length; i++) {
                    if (tModelInfos[i]
                        .name
                        .equals(WsDiscoveryConstants.IXRETIA_COM_WASP_SERVER_NAME)) {
                        // waspServerTModelKey comes from the IXRETIA_COM_WASP_SERVER_NAME entry.
                        waspServerTModelKey = new TModelKey(tModelInfos[i].uuid);
                    }
                    if (tModelInfos[i]
                        .name
                        .equals(WsDiscoveryConstants.THE_WASP_SERVER_SKELETON_NAME)) {
                        // Present only if initializeRegistry detected or published a tModel for
                        // this server profile.
                        hisWaspServerTModelKey =
                            new TModelKey(tModelInfos[i].uuid);
                    }
                    if (tModelInfos[i]
                        .name
                        .equals(WsDiscoveryConstants.IXRETIA_ORG_SOAP_NAME)) {
                        // soapTModelKey comes from the IXRETIA_ORG_SOAP_NAME entry.
                        soapTModelKey = new TModelKey(tModelInfos[i].uuid);
                    }
                }
            }

            /********************************************************************/
            /* Convert WSDL into UDDI structures and publish them into UDDI */
            wsdlInUddi =
                Wsdl2Uddi.wsdl2Uddi(
                    wsdlBaseUri,
                    method,
                    null,
                    wsdlTModelKey,
                    waspServerTModelKey,
                    hisWaspServerTModelKey,
                    soapTModelKey,
                    ws2UddiCustomData,
                    WsDiscoveryApiImpl.wsDiscoveryServiceEndpoint,
                    Config.MAX_PUBLISHED_BINDINGS);

            // One info entry per generated tModel, in the same order as wsdlInUddi.tModels.
            result.tModelInfos = new TModelInfo[wsdlInUddi.tModels.length];
            for (int i = 0; i < wsdlInUddi.tModels.length; i++) {
                tModelKey = null;
                // With detection on, a matching tModel already in the registry is reused and its
                // key written into the generated tModel instead of saving a copy.
                if (detectTModels && ( tModelKey =
                								WellKnownTModelsImpl.detectTModel(
                                                    WsDiscoveryConstants.TMODEL_BEST_PRACTICE, null, rI, wsdlInUddi.tModels[i])) !=
                null) {
                    wsdlInUddi
                        .tModels[i]
                        .getTModelKey()
                        .setValue(tModelKey.getValue());
                    result.tModelInfos[i] =
                        new TModelInfo(
                            wsdlInUddi.tModels[i].getName().getValue(),
                            tModelKey.getValue());
                } else {
                   /* try to save a tModel if it was not found */
                   if (tModelKey == null) {
                       // Otherwise the tModel is saved and the key the registry assigned replaces
                       // the one in the generated tModel.
                       tModelDetail = rI.save_tModel(wsdlInUddi.tModels[i], authToken.getAuthInfo().getValue());
                       tModelKey =
                           ApiHelper
                               .tModelDetail2TModel(tModelDetail)
                               .getTModelKey();
                       wsdlInUddi.tModels[i].getTModelKey().setValue(
                           tModelKey.getValue());
                       result.tModelInfos[i] =
                           ApiHelper.tModelDetail2TModelInfo(tModelDetail);
                   }
                }
            }

            // Interface-only publication ends here with just tModelInfos filled; the token is
            // discarded first.
            if (publishJustIface) {
               // cleanup - discard token
               rI.getPublishingVersion1().discard_authToken(new DiscardAuthToken(authToken.getAuthInfo()));
               return result;
            }

            // A typedUuid picks an existing entity to merge into; other entity types continue to
            // the normal business save below.
            if (typedUuid != null) {
                // An empty UUID is an error only for the two merge types; for any other type it is
                // ignored.
                if (((typedUuid.entityUuid == null
                || typedUuid.entityUuid.length() == 0) &&
                (typedUuid.entityType == Constants.BUSINESS_SERVICE ||
                typedUuid.entityType == Constants.BINDING_TEMPLATE))) {
                    throw new WsDiscoveryException("Provided typed UUID structure is not valid.");
                }
                switch (typedUuid.entityType) {
                    // For BUSINESS_SERVICE the UUID is used as a business key; the generated
                    // entity is merged into that business, which is then saved by the code after
                    // the switch.
                    case Constants.BUSINESS_SERVICE:
                        BusinessEntity targetBe =
                            rI.get_business(
                                new BusinessKey(typedUuid.entityUuid));
                        if (targetBe == null) {
                            throw new WsDiscoveryException("Unable to get target business entity.");
                        }
                        BusinessEntity mergedBe =
                            ApiHelper.mergeInto(wsdlInUddi.businessEntity, targetBe);
                        if (mergedBe == null) {
                            throw new WsDiscoveryException("Unable to merge entities to target business entity.");
                        }
                        // Replacing the generated entity means the save below updates the fetched
                        // business rather than creating a new one.
                        wsdlInUddi.businessEntity = mergedBe;
                    break;
                    // For BINDING_TEMPLATE the UUID is a service key; the generated data is merged
                    // into that service and saved as a service only, so no business entity is
                    // saved.
                    case Constants.BINDING_TEMPLATE:
                       BusinessService targetBs =
                           rI.get_service(
                               new ServiceKey(typedUuid.entityUuid));
                       if (targetBs == null) {
                           throw new WsDiscoveryException("Unable to get target business service.");
                       }
                       BusinessService mergedBs =
                           ApiHelper.mergeInto(wsdlInUddi.businessEntity, targetBs);
                       if (mergedBs == null) {
                           throw new WsDiscoveryException("Unable to merge entities to target business service.");
                       }
                       // A null detail, or a detail with no first service, is treated as a failed
                       // publication.
                       ServiceDetail serviceDetail = rI.save_service(mergedBs, authToken.getAuthInfo().getValue());
                       if (serviceDetail == null) {
                           throw new WsDiscoveryException("Unable to publish web service into UDDI (publishing business service)/1.");
                       }
                       BusinessServices businessServices = serviceDetail.getBusinessServices();
                       BusinessService businessService = businessServices.getFirst();
                       if (businessService == null) {
                             throw new WsDiscoveryException("Unable to publish web service into UDDI (publishing business service)/2)");
                       }
                       // This path fills businessServiceInfos with exactly one entry and leaves
                       // businessEntityInfos unset.
                       result.businessServiceInfos = new BusinessServiceInfo[1];
                       result.businessServiceInfos[0] =
                           ApiHelper.businessService2WsDiscoveryRecord(businessService);
                       // cleanup - discard token
                       rI.getPublishingVersion1().discard_authToken(new DiscardAuthToken(authToken.getAuthInfo()));
                       // Returns directly, skipping the business save; the token was discarded on
                       // the line above.
                       return result;
                    // Any other entity type falls through to saving the generated business entity
                    // unchanged.
                    default:
                        /* just follow */
                }
            }
            // The request carries one business entity and the token's auth info.
            SaveBusiness saveBusiness = new SaveBusiness();
            saveBusiness.setAuthInfo(authToken.getAuthInfo());
            saveBusiness.addBusinessEntity(wsdlInUddi.businessEntity);
            BusinessDetail businessDetail =
                rI.getPublishingVersion1().save_business(saveBusiness);
            if (businessDetail == null) {
                throw new WsDiscoveryException("Unable to publish web service into UDDI (publishing business entity)/1.");
            }
            // Only the first returned entity is reported, matching the single entity sent.
            BusinessEntities businessEntities = businessDetail.getBusinessEntities();
            BusinessEntity businessEntity = businessEntities.getFirst();
            if (businessEntity == null) {
                throw new WsDiscoveryException("Unable to publish web service into UDDI (publishing businessEntity)/2)");
            }
            // businessEntityInfos always has exactly one entry on this path.
            result.businessEntityInfos = new BusinessEntityInfo[1];
            result.businessEntityInfos[0] = 
                ApiHelper.businessEntity2WsDiscoveryRecord(businessEntity);

            // cleanup - discard authToken
            rI.getPublishingVersion1().discard_authToken(new DiscardAuthToken(authToken.getAuthInfo()));

        } catch (UDDIException ue) {
            // As in the other methods, UDDI errors map to code 2 with the registry's errno.
            throw new WsDiscoveryException("Unable to publish web service into UDDI: " +
                (ue.getMessage() == null ? "" : ue.getMessage()),
                2, ue.getErrno());
        }
        catch (Exception e) {
             // Unlike the other methods, a missing message falls back to the exception's toString,
             // so the caller still sees the exception type.
             throw new WsDiscoveryException("Unable to publish web service into UDDI: " +
                (e.getMessage() == null  ? e.toString() : e.getMessage()),
                 e instanceof WsDiscoveryException ? ((WsDiscoveryException) e).code : 1,
                 e instanceof WsDiscoveryException ? ((WsDiscoveryException) e).uddiErrno : 0);
        }

        // Reached after the business save; the early returns for interface-only and service merges
        // leave before this line.
        return result;
    }
}
