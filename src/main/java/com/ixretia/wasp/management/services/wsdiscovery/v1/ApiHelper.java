package com.ixretia.wasp.management.services.wsdiscovery.v1;

import com.ixretia.wasp.management.services.wsdiscovery.UddiRegistryImpl;

import java.security.Principal;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.api.v1.response.BusinessInfo;
import org.idoox.uddi.client.api.v1.response.ServiceInfo;
import org.idoox.uddi.client.api.v1.response.TModelDetail;
import org.idoox.uddi.client.structure.v1.base.BaseKey;
import org.idoox.uddi.client.structure.v1.binding.AccessPoint;
import org.idoox.uddi.client.structure.v1.binding.BindingTemplate;
import org.idoox.uddi.client.structure.v1.binding.BindingTemplates;
import org.idoox.uddi.client.structure.v1.business.BusinessEntity;
import org.idoox.uddi.client.structure.v1.service.BusinessService;
import org.idoox.uddi.client.structure.v1.service.BusinessServices;
import org.idoox.uddi.client.structure.v1.tmodel.TModel;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;
import org.idoox.uddi.client.structure.v1.tmodel.TModels;
import org.idoox.wasp.WaspSecurity;
import org.ixretia.wasp.management.services.wsdiscovery.BindingTemplateInfo;
import org.ixretia.wasp.management.services.wsdiscovery.BusinessEntityInfo;
import org.ixretia.wasp.management.services.wsdiscovery.BusinessServiceInfo;
import org.ixretia.wasp.management.services.wsdiscovery.Constants;
import org.ixretia.wasp.management.services.wsdiscovery.TModelInfo;
import org.ixretia.wasp.management.services.wsdiscovery.UddiAccount;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryRecord;

/**
 * Helper class for mapping UDDI4J API to Wasp implementation.
 */
public class ApiHelper {
    /**
     * Merges specified business service of specified business entity into
     * specified business entity.
     *
     * @param source business entity of business service which will be merged
     * @param target business entity into which will be service merged
     * @return result business entity of null if failed
     */
    public static BusinessEntity mergeInto(BusinessEntity source, BusinessEntity target) {
        // Null input gives a null result rather than an exception, unlike the record converters
        // below.
        if (source == null || target == null) {
            return null;
        }

        // Only the first business service of source is added. Source must have a service list with
        // at least one element, or the array access throws.
        target.addBusinessService(source.getBusinessServices().getBusinessServiceArray()[0]);
        return target;
    }

    /**
     * Merges the first binding template of the first business service of
     * specified business entity into specified business service.
     *
     * @param source business entity of binding template which will be merged
     * @param target business service into which will be binding template merged
     * @return result business service or null if failed
     */
    public static BusinessService mergeInto(BusinessEntity source, BusinessService target) {
        if (source == null || target == null) {
            return null;
        }

        // Takes the first binding template of the first service only. Both arrays must be
        // non-empty in source.
        target.addBindingTemplate(
            source.getBusinessServices().getBusinessServiceArray()[0].getBindingTemplates().getBindingTemplateArray()[0]);
        return target;
    }

    /**
     * Get all access points for given TModelKey.
     * TMODEL -> SERVICE -> BINDING
     *
     * @param tModelKey key representing all services which should be returned
     * @param businessInfos business entities for which the services should be retieved
     * @param uddiRegistryImpl UDDI registry to look at
     * @param serviceEndpoint service endpoint (binding template must also match when not null)
     * @return array of business entities which match the query
     */
    public static BusinessEntityInfo[] drillDown(TModelKey tModelKey, BusinessInfo[] businessInfos,
                                                 UddiRegistryImpl uddiRegistryImpl, String serviceEndpoint) {
        if (tModelKey == null || businessInfos == null || businessInfos.length == 0) {
            return null;
        }

        AccessPoint accessPoint = null;
        ServiceInfo[] serviceInfos = null;
        BindingTemplate[] bindingTemplates = null;

        BusinessServiceInfo[] businessServiceInfos = null;
        BindingTemplateInfo[] bindingTemplateInfos = null;

        BusinessEntityInfo[] result = new BusinessEntityInfo[businessInfos.length];

// drill down the wasp implementation tree to get all binding templates having expected tModelKey
        for (int i = 0; i < businessInfos.length; i++) {
            // Every business gets an entry, even one without a matching service. Its
            // businessServiceInfos then stays null.
            result[i] = new BusinessEntityInfo(businessInfos[i].getName().getValue(), businessInfos[i].getBusinessKey().getValue(), null);

            // GET ALL SERVICES FOR BUSINESS
            try {
                // A UDDIException is treated like an empty result, so one failing business does
                // not stop the walk over the others.
                serviceInfos = uddiRegistryImpl.find_service_byTModelKey(businessInfos[i].getBusinessKey(), tModelKey);
            } catch (UDDIException e) {
                serviceInfos = null;
            }
            if (serviceInfos == null || serviceInfos.length == 0) {
                result[i].businessServiceInfos = null;
            } else {
                // allocate array for business service infos
                businessServiceInfos = new BusinessServiceInfo[serviceInfos.length];

                // GET ALL BINDINGS
                for (int j = 0; j < serviceInfos.length; j++) {
                    businessServiceInfos[j] = new BusinessServiceInfo(serviceInfos[j].getName().getValue(), serviceInfos[j].getServiceKey().getValue(), null);

                    try {
                        // As with services, a failed binding lookup counts as no bindings for this
                        // service.
                        bindingTemplates = uddiRegistryImpl.find_binding_byTModelKey(serviceInfos[j].getServiceKey(), tModelKey);
                    } catch (UDDIException e) {
                        bindingTemplates = null;
                    }
                    if (bindingTemplates == null || bindingTemplates.length == 0) {
                        businessServiceInfos[j].bindingTemplateInfos = null;
                    } else {
                        // allocate array for binding template infos
                        bindingTemplateInfos = new BindingTemplateInfo[bindingTemplates.length];

                        // create all bindings
                        for (int k = 0; k < bindingTemplates.length; k++) {
                            if (serviceEndpoint != null) {
                                // serviceEndpoint parameter specified, it search for particular endpoint

                                // does this binding template represent searched service endpoint?
                                accessPoint = bindingTemplates[k].getAccessPoint();
                                // The match is exact string equality on the access point value. A
                                // binding with no access point never matches, and the first match
                                // ends the whole search.
                                if (accessPoint == null || !accessPoint.getValue().equals(serviceEndpoint)) {
                                    // this is not the service endpoint we are looking for, skip this one
                                    continue;
                                }

                                // let's return triple where only queried business service has queried binding template
                                result = new BusinessEntityInfo[1];
                                // The result array is replaced here. Everything gathered for
                                // earlier businesses is dropped, and only this business, service
                                // and binding are returned.
                                result[0] = new BusinessEntityInfo(businessInfos[i].getName().getValue(), businessInfos[i].getBusinessKey().getValue(), null);
                                result[0].businessServiceInfos = new BusinessServiceInfo[1];
                                    result[0].businessServiceInfos[0] = new BusinessServiceInfo(serviceInfos[j].getName().getValue(), serviceInfos[j].getServiceKey().getValue(), null);
                                        result[0].businessServiceInfos[0].bindingTemplateInfos = new BindingTemplateInfo[1];
                                        result[0].businessServiceInfos[0].bindingTemplateInfos[0] =
                                            new BindingTemplateInfo(bindingTemplates[k].getBindingKey().getValue(), accessPoint.getValue());

                                return result;
                            } else {
                                // no service endpoint specified, search for all binding templates referencing the tModelKey
                                
                                bindingTemplateInfos[k] = new BindingTemplateInfo(bindingTemplates[k].getBindingKey().getValue(),
                                    bindingTemplates[k].getAccessPoint() != null ? bindingTemplates[k].getAccessPoint().getValue() : bindingTemplates[k].getHostingRedirector().getBindingKey().getValue());
                            }
                        }

                        // With a service endpoint given, this line is reached only when no binding
                        // in the service matched. The array may then hold nulls, but the null
                        // return below discards it.
                        businessServiceInfos[j].bindingTemplateInfos = bindingTemplateInfos;
                    }
                }

                result[i].businessServiceInfos = businessServiceInfos;
            }
        }

        // Only endpoint queries that found no matching access point reach this point. They return
        // null instead of the array filled per business so far.
        if (serviceEndpoint != null) {
            return null;
        }

        return result;
    }

    /**
     * Converts UDDI4J representation of business entity to WS discovery record representation.
     *
     * @param businessEntity business entity to convert
     * @return WS discovery record representation
     */
    public static BusinessEntityInfo businessEntity2WsDiscoveryRecord(BusinessEntity businessEntity) {
        if (businessEntity == null) {
            throw new WsDiscoveryException("Unable to map business entity to WS discovery record.");
        }

        // bsis stays null, not an empty array, when the entity has no service list or no service
        // array. The same holds for btis of each service.
        BusinessServiceInfo[] bsis = null;

        BusinessServices uddi4jbss = businessEntity.getBusinessServices();
            if (uddi4jbss != null) {
                BusinessService[] uddi4jbs = uddi4jbss.getBusinessServiceArray();
                if (uddi4jbs != null) {
                    bsis = new BusinessServiceInfo[uddi4jbs.length];
                    for (int i = 0; i < uddi4jbs.length; i++) {
                        BindingTemplateInfo[] btis = null;
                        BindingTemplates uddi4jbts = uddi4jbs[i].getBindingTemplates();
                            if (uddi4jbts != null) {
                                BindingTemplate[] uddi4jbt = uddi4jbts.getBindingTemplateArray();
                                if (uddi4jbt != null) {
                                    btis = new BindingTemplateInfo[uddi4jbt.length];
                                    for (int j = 0; j < uddi4jbt.length; j++) {
                                        // use the access point as endpoint, or the hosting redirector's binding key when there is none
                                        btis[j] = new BindingTemplateInfo(uddi4jbt[j].getBindingKey().getValue(),
                                            uddi4jbt[j].getAccessPoint() != null ? uddi4jbt[j].getAccessPoint().getValue() : uddi4jbt[j].getHostingRedirector().getBindingKey().getValue());
                                    }
                                }
                            }

                        bsis[i] = new BusinessServiceInfo(
                            uddi4jbs[i].getName().getValue(),
                            uddi4jbs[i].getServiceKey().getValue(),
                            btis);
                    }
                }
            }

        return new BusinessEntityInfo(
            businessEntity.getName().getValue(),
            businessEntity.getBusinessKey().getValue(),
            bsis);
    }

    /**
     * Converts UDDI4J representation of business service to WS discovery
     * record representation.
     *
     * @param bs business service to convert
     * @return WS discovery record representation
     */
    public static BusinessServiceInfo businessService2WsDiscoveryRecord(BusinessService bs) {
        if (bs == null) {
            throw new WsDiscoveryException("Unable to map business service to WS discovery record.");
        }

        // Stays null when the service has no binding templates.
        BindingTemplateInfo[] btis = null;
        BindingTemplates uddi4jbts = bs.getBindingTemplates();
        if (uddi4jbts != null) {
                BindingTemplate[] uddi4jbt = uddi4jbts.getBindingTemplateArray();
                if (uddi4jbt != null) {
                    btis = new BindingTemplateInfo[uddi4jbt.length];
                    for (int j = 0; j < uddi4jbt.length; j++) {
                       // Same endpoint rule as above: the access point value, or the hosting
                       // redirector's binding key when the binding has no access point.
                       btis[j] = new BindingTemplateInfo(uddi4jbt[j].getBindingKey().getValue(),
                           uddi4jbt[j].getAccessPoint() != null ? uddi4jbt[j].getAccessPoint().getValue() : uddi4jbt[j].getHostingRedirector().getBindingKey().getValue());
                    }
                }
            }

        return new BusinessServiceInfo(
            bs.getName().getValue(),
            bs.getServiceKey().getValue(),
            btis);
    }

    /**
     * CHecks fields of {@link UddiAccount}, it throws exception if something
     * is wrong.
     * <p>
     * It returns an object representing connectivity to UDDI registry.
     *
     * @param uddiAccount UDDI user prividers to check
     * @return an object representing connectivity to UDDI registry
     *
     * @throws WsDiscoveryException when corrupted UDDI account provided
     */
    public static UddiRegistryImpl checkTargetUddiRegistry(UddiAccount uddiAccount) throws WsDiscoveryException {
        if (uddiAccount == null) {
            throw new WsDiscoveryException("UDDI account can't be null.");
        }
        // Username and password must be non-empty strings. Their content is not checked here.
        if (uddiAccount.uddiRegistry == null ||
            (uddiAccount.username == null || uddiAccount.username.length() == 0) ||
            (uddiAccount.password == null || uddiAccount.password.length() == 0)
           ) {
            throw new WsDiscoveryException("An UDDI account field is null or empty string (username/password/uddiRegistry).");
        }

        if (uddiAccount.uddiRegistry.inquiryUrl == null || uddiAccount.uddiRegistry.inquiryUrl.length() == 0 ||
            uddiAccount.uddiRegistry.publishingUrl == null || uddiAccount.uddiRegistry.publishingUrl.length() == 0) {
            throw new WsDiscoveryException("A port of provided UDDI registry is null or empty string (inquiry/publishing).");
        }
        // Only UDDI versions 1 and 2 are accepted.
        if (uddiAccount.uddiRegistry.version != Constants.VERSION_1 && uddiAccount.uddiRegistry.version != Constants.VERSION_2) {
            throw new WsDiscoveryException("Unknown version of UDDI registry provided.");
        }

        // A registry that is already known is returned without a port check. Only a newly created
        // instance is probed with checkPorts.
        UddiRegistryImpl uddiRegistryImpl = UddiRegistryImpl.getKnownRegistry(uddiAccount.uddiRegistry); // just fast check

        if (uddiRegistryImpl == null) {
            uddiRegistryImpl = new UddiRegistryImpl(uddiAccount.uddiRegistry, false);
            uddiRegistryImpl.checkPorts();
        }

        return uddiRegistryImpl;
    }

    /**
     * CHecks fields of {@link UddiRegistry}, it throws exception if something
     * is wrong.
     * <p>
     * It returns an object representing connectivity to UDDI registry.
     *
     * @param uddiRegistry UDDI registry to check
     * @return an object representing connectivity to UDDI registry
     *
     * @throws WsDiscoveryException when corrupted UDDI registry provided
     */
    public static UddiRegistryImpl checkTargetUddiRegistry(UddiRegistry uddiRegistry) throws WsDiscoveryException {
        if (uddiRegistry.inquiryUrl == null || uddiRegistry.inquiryUrl.length() == 0 ||
            uddiRegistry.publishingUrl == null || uddiRegistry.publishingUrl.length() == 0) {
            throw new WsDiscoveryException("A port of provided UDDI registry is null or empty string (inquiry/publishing).");
        }
        if (uddiRegistry.version != Constants.VERSION_1 && uddiRegistry.version != Constants.VERSION_2) {
            throw new WsDiscoveryException("Unknown version of UDDI registry provided.");
        }

        // just fast check
        UddiRegistryImpl uddiRegistryImpl = UddiRegistryImpl.getKnownRegistry(uddiRegistry);

        // As in the account overload, only a registry not yet known has its ports checked.
        if (uddiRegistryImpl == null) {
            uddiRegistryImpl = new UddiRegistryImpl(uddiRegistry, false);
            uddiRegistryImpl.checkPorts();
        }

        return uddiRegistryImpl;
    }

    /**
     * Convert instance of <code>TModelDetail</code>
     * to <code>TModelInfo</code> or returns null if it can't be converted due to missing
     * implementation in WS discovery tool.
     *
     * @param tModelDetail to convert
     * @return its WS discovery record representation
     */
    public static TModelInfo tModelDetail2TModelInfo(TModelDetail tModelDetail) {
        if (tModelDetail == null) {
            return null;
        }

        TModels tmodels = tModelDetail.getTModels();

        TModel tModel = tmodels.getFirst();

        if (tModel == null) {
            // can handle only single tModel at the moment

            return null;
        }

        // Only the first tModel of the detail is converted. Any further tModels are ignored.
        return new TModelInfo(
            tModel.getName().getValue(),
            tModel.getTModelKey().getValue());
    }

    /**
     * Convert instance of <code>TModelDetail</code> to <code>TModel</code> or
     * returns null if it can't be converted.
     *
     * @param tModelDetail to convert
     * @return its UDDI4J representation
     */
    public static TModel tModelDetail2TModel(TModelDetail tModelDetail) {
        if (tModelDetail == null) {
            return null;
        }

        TModels tmodels = tModelDetail.getTModels();

        TModel tModel = tmodels.getFirst();

        if (tModel == null) {
            // can handle only single tModel at the moment

            return null;
        }

        // Any tModels after the first are not returned.
        return tModel;
    }

    /**
     * Builds a fixed sample record with constant names, keys and URLs, independent of any
     * registry. Every entry shares the same key string.
     */
    public static WsDiscoveryRecord getFakeWsDisveryRecord () {
        BindingTemplateInfo[] bts = new BindingTemplateInfo[2];
        bts[0] = new BindingTemplateInfo("12345678-1234-1234-1234-123456789012", "http://host.example:6060/util/WsDiscovery");
        bts[1] = new BindingTemplateInfo("12345678-1234-1234-1234-123456789012", "http://host.example:6060/admin/AdminService");

        BusinessServiceInfo[] bss = new BusinessServiceInfo[1];
        bss[0] = new BusinessServiceInfo("BusinessServiceName", "12345678-1234-1234-1234-123456789012", bts);

        BusinessEntityInfo[] bes = new BusinessEntityInfo[1];
        bes[0] = new BusinessEntityInfo("BusinessEntityName", "12345678-1234-1234-1234-123456789012", bss);

        TModelInfo[] t = new TModelInfo[1];
        t[0] = new TModelInfo("TModelName", "uuid:12345678-1234-1234-1234-123456789012");

        WsDiscoveryRecord wdr = new WsDiscoveryRecord(bes, t);

        // The service and binding arrays are also set on the record's own fields, besides being
        // nested inside the business entity.
        wdr.businessServiceInfos = bss;
        wdr.bindingTemplateInfos = bts;

        return wdr;
    }

    /**
     * Get user ID of the invoker's first principal.
     */
    public static String getUserId() {
        String userId = null;
        Principal principal = WaspSecurity.getInvokerFirstPrincipal();

        // Returns null when the invocation carries no principal.
        if (principal != null) {
            userId = principal.getName();
        }

        return userId;
    }

    /**
     * Replace "localhost" in <code>serviceEndpoint2</code>
     * with http server name from <code>serviceEndpoint1</code>
     *
     * @param serviceEndpoint1 URL from which the http server is taken
     * @param serviceEndpoint2 URL to replace localhost in
     * @return service endpoint with replaced localhost
     */
    public static String replaceLocalhost(String serviceEndpoint1, String serviceEndpoint2) {
        try {
            int hostStart;
            int restStart;
            int localhostIndex;

            // Replacement happens only when serviceEndpoint2 contains "//localhost" and
            // serviceEndpoint1 does not. Otherwise serviceEndpoint2 comes back as it is.
            if (serviceEndpoint2 != null && (localhostIndex = serviceEndpoint2.indexOf("//localhost")) != -1
                && serviceEndpoint1 != null && serviceEndpoint1.indexOf("//localhost") == -1) {
                // host of serviceEndpoint1 starts after "//"
                hostStart = serviceEndpoint1.indexOf('/') + 2;
                // The host ends at the first '/' after it, or at an earlier ':' (also one with no
                // '/' after it), so the port of serviceEndpoint1 is left out.
                int hostEnd = serviceEndpoint1.indexOf('/', hostStart + 1);
                int colon = serviceEndpoint1.indexOf(':', hostStart + 1);
                if (colon != -1 && (hostEnd == -1 || colon < hostEnd)) {
                    hostEnd = colon;
                }

                if (hostEnd == -1) {
                    return serviceEndpoint2;
                }

                // Everything after "//localhost" in serviceEndpoint2 is kept, including its own
                // port and path.
                restStart = localhostIndex + "//localhost".length();

                StringBuffer sb = new StringBuffer();
                sb.append(serviceEndpoint2.substring(0, serviceEndpoint2.indexOf('/') + 2)); // http://
                sb.append(serviceEndpoint1.substring(hostStart, hostEnd));
                sb.append(serviceEndpoint2.substring(restStart));

                return sb.toString();
            }
        } catch (Exception e) {
        }

        // This is also the result when any exception was caught during the rewrite.
        return serviceEndpoint2;
    }
}
