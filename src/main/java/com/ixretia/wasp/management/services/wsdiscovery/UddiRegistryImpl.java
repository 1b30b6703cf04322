package com.ixretia.wasp.management.services.wsdiscovery;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;
import java.util.Objects;

import org.idoox.config.Configurator;
import org.idoox.uddi.NameTooLongException;
import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.api.v1.UDDIApiInquiry;
import org.idoox.uddi.client.api.v1.UDDIApiPublishing;
import org.idoox.uddi.client.api.v1.request.inquiry.FindBinding;
import org.idoox.uddi.client.api.v1.request.inquiry.FindBusiness;
import org.idoox.uddi.client.api.v1.request.inquiry.FindService;
import org.idoox.uddi.client.api.v1.request.inquiry.GetBusinessDetail;
import org.idoox.uddi.client.api.v1.request.inquiry.GetServiceDetail;
import org.idoox.uddi.client.api.v1.request.inquiry.MaxRows;
import org.idoox.uddi.client.api.v1.request.publishing.Cred;
import org.idoox.uddi.client.api.v1.request.publishing.GetAuthToken;
import org.idoox.uddi.client.api.v1.request.publishing.SaveService;
import org.idoox.uddi.client.api.v1.request.publishing.SaveTModel;
import org.idoox.uddi.client.api.v1.request.publishing.UserID;
import org.idoox.uddi.client.api.v1.response.AuthToken;
import org.idoox.uddi.client.api.v1.response.BindingDetail;
import org.idoox.uddi.client.api.v1.response.BusinessDetail;
import org.idoox.uddi.client.api.v1.response.BusinessInfo;
import org.idoox.uddi.client.api.v1.response.BusinessInfos;
import org.idoox.uddi.client.api.v1.response.BusinessList;
import org.idoox.uddi.client.api.v1.response.ServiceDetail;
import org.idoox.uddi.client.api.v1.response.ServiceInfo;
import org.idoox.uddi.client.api.v1.response.ServiceInfos;
import org.idoox.uddi.client.api.v1.response.ServiceList;
import org.idoox.uddi.client.api.v1.response.TModelDetail;
import org.idoox.uddi.client.api.v2.UDDILookup;
import org.idoox.uddi.client.structure.v1.base.AuthInfo;
import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.binding.BindingTemplate;
import org.idoox.uddi.client.structure.v1.binding.BindingTemplates;
import org.idoox.uddi.client.structure.v1.business.BusinessEntities;
import org.idoox.uddi.client.structure.v1.business.BusinessEntity;
import org.idoox.uddi.client.structure.v1.business.BusinessKey;
import org.idoox.uddi.client.structure.v1.service.BusinessService;
import org.idoox.uddi.client.structure.v1.service.BusinessServices;
import org.idoox.uddi.client.structure.v1.service.ServiceKey;
import org.idoox.uddi.client.structure.v1.tmodel.TModel;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;
import org.idoox.webservice.server.WebServiceContext;
import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;

import com.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryConfiguration.WsDiscoveryConfig;

/**
 * A UDDI registry with lazily created v1 and v2 client lookups. It also keeps a static table of
 * known registries, identified by their inquiry and publishing URLs.
 */
public class UddiRegistryImpl extends UddiRegistry {

    /**
     * hashCode returns this for a registry with a null or empty URL, and add, get and remove then
     * treat it as not storable. A URL pair whose joined string happens to hash to 0 is treated the
     * same way.
     */
    public static final int UNITIALIZED = 0;

    public static final int VERSION_1_LOOKUPS_INITIALIZED = 2;

    public static final int VERSION_2_LOOKUPS_INITIALIZED = 4;

    /**
     * 2 | 4 = 6.
     */
    public static final int VERSION_12_LOOKUPS_INITIALIZED = VERSION_1_LOOKUPS_INITIALIZED
            | VERSION_2_LOOKUPS_INITIALIZED;

    /**
     * The lookup fields stay null until initializeLookups succeeds or a setter fills them.
     */
    public UDDIApiInquiry inquiryVersion1 = null;

    public UDDIApiPublishing publishingVersion1 = null;

    public org.idoox.uddi.client.api.v2.UDDIApiInquiry inquiryVersion2 = null;

    public org.idoox.uddi.client.api.v2.UDDIApiPublishing publishingVersion2 = null;

    public static final UddiRegistry IXRETIA_STANDARD_REGISTRY = new UddiRegistry("WASP UDDI Standard (Vendor)",
            2, "http://registry.example:80/uddi/web",
            "http://registry.example:80/wasp/uddi/inquiry/", "https://registry.example:443/wasp/uddi/publishing/");

    public static final UddiRegistry MICROSOFT_REAL_VERSION_1 = new UddiRegistry("Microsoft Real (Public Cloud)",
            1, "http://uddi.microsoft.com", "http://uddi.microsoft.com:80/inquire",
            "https://uddi.microsoft.com:443/publish");

    public static final UddiRegistry MICROSOFT_TEST_VERSION_1 = new UddiRegistry("Microsoft Test (Version 1)",
            1, "http://test.uddi.microsoft.com", "http://test.uddi.microsoft.com:80/inquire",
            "https://test.uddi.microsoft.com:443/publish");

    public static final UddiRegistry IBM_REAL_VERSION_1 = new UddiRegistry("IBM Real (Public Cloud)",
            1, "https://www-3.ibm.com/services/uddi/protect/registry.html",
            "http://www-3.ibm.com:80/services/uddi/inquiryapi", "https://www-3.ibm.com:443/services/uddi/protect/publishapi");

    public static final UddiRegistry IBM_TEST_VERSION_1 = new UddiRegistry("IBM Test (Version 1)",
            1, "https://www-3.ibm.com/services/uddi/testregistry/protect/registry.html",
            "http://www-3.ibm.com:80/services/uddi/testregistry/inquiryapi",
            "https://www-3.ibm.com:443/services/uddi/testregistry/protect/publishapi");

    public static final UddiRegistry LOCAL_IXRETIA_STANDARD_REGISTRY = new UddiRegistry("Your Local WASP UDDI Standard (Vendor)",
            2, "http://localhost:8080/web/uddi", "http://localhost:8080/wasp/uddi/inquiry/",
            "http://localhost:8080/wasp/uddi/publishing/");

    /**
     * Each registry is both key and value. The table is shared by all callers of the static
     * methods.
     */
    private static HashMap knownRegistries = new HashMap();
    
    private static WebServiceContext context = null;
    
    private static Configurator configurator = null;

    static {
        // Built-in registries are added without lookups, so none are created while the class
        // initializes. LOCAL_IXRETIA_STANDARD_REGISTRY is not among them.
        UddiRegistryImpl.addKnownRegistry(new UddiRegistryImpl(MICROSOFT_REAL_VERSION_1, false));
        UddiRegistryImpl.addKnownRegistry(new UddiRegistryImpl(MICROSOFT_TEST_VERSION_1, false));
        UddiRegistryImpl.addKnownRegistry(new UddiRegistryImpl(IBM_REAL_VERSION_1, false));
        UddiRegistryImpl.addKnownRegistry(new UddiRegistryImpl(IBM_TEST_VERSION_1, false));
        UddiRegistryImpl.addKnownRegistry(new UddiRegistryImpl(IXRETIA_STANDARD_REGISTRY, false));
    }

    /**
     * Empty constructor
     */
    public UddiRegistryImpl() {
    }

    /**
     * Constructor with UDDI registry parameters
     * 
     * @param version UDDI registry version
     * @param webInterfaceUrl URL of UDDI registry web interface
     * @param inquiryUrl Inquiry API port URL
     * @param publishingUrl Publishing API port URL
     * @param initializeLookups if set, lookups are initialized for immediate use
     */
    public UddiRegistryImpl(int version, String webInterfaceUrl, String inquiryUrl, String publishingUrl,
            boolean initializeLookups) {
        super(version, webInterfaceUrl, inquiryUrl, publishingUrl);
        if (initializeLookups) {
            initializeLookups();
        }
    }

    /**
     * Constructor with UDDI registry parameters
     * 
     * @param name UDDI registry name 
     * @param version UDDI registry version
     * @param webInterfaceUrl URL of UDDI registry web interface
     * @param inquiryUrl Inquiry API port URL
     * @param publishingUrl Publishing API port URL
     * @param initializeLookups if set, lookups are initialized for immediate use
     */
    public UddiRegistryImpl(String name, int version, String webInterfaceUrl, String inquiryUrl, String publishingUrl,
            boolean initializeLookups) {
        super(name, version, webInterfaceUrl, inquiryUrl, publishingUrl);
        if (initializeLookups) {
            initializeLookups();
        }
    }

    /**
     * Constructor with another UDDI registry object
     * 
     * @param uddiRegistry an object from which the new object will import parameters
     */
    public UddiRegistryImpl(UddiRegistry uddiRegistry, boolean initializeLookups) {
        // The four-argument super constructor takes no name, so the name is copied afterwards.
        super(uddiRegistry.version, uddiRegistry.webInterfaceUrl, uddiRegistry.inquiryUrl, uddiRegistry.publishingUrl);
        setName(uddiRegistry.getName());
        if (initializeLookups) {
            initializeLookups();
        }
    }

    /**
     * Get list of all known UDDI registries
     * 
     * @return all known UDDI registries
     */
    public static UddiRegistry[] getKnownRegistries() {
        // Returns a new array on each call; its order follows HashMap iteration, not insertion
        // order.
        return (UddiRegistry[]) knownRegistries.values().toArray(new UddiRegistry[0]);
    }

    /**
     * Add known UDDI registry
     *
     * @param uddiRegistry UDDI registry to be added
     * @return true if UDDI registry is added to list of known registries 
     */
    public static boolean addKnownRegistry(UddiRegistryImpl uddiRegistry) {
        // A null registry or null URL is rejected up front. Empty URLs give hashCode UNITIALIZED
        // and are rejected without touching the map. HashMap.put still overwrites an entry with
        // the same URL pair, so a duplicate replaces the stored registry and its name even though
        // false is returned.
        if ((uddiRegistry == null) || (uddiRegistry.inquiryUrl == null) || (uddiRegistry.publishingUrl == null))
            return false;
        else
            return ((uddiRegistry.hashCode() != UNITIALIZED) && (knownRegistries.put(uddiRegistry, uddiRegistry) == null));
    }

    /**
     * Get known UDDI registry from list of know registries
     * 
     * @param uddiRegistry UDDI registry to be returned if found
     * @return UDDI registry
     */
    public static UddiRegistryImpl getKnownRegistry(UddiRegistry uddiRegistry) {
        // HashMap matches using the argument's own hashCode and equals. A plain UddiRegistry is
        // found only if those agree with the URL-pair rule of this class.
        if ((uddiRegistry == null) || (uddiRegistry.inquiryUrl == null) || (uddiRegistry.publishingUrl == null))
            return null;
        else
            return (uddiRegistry.hashCode() != UNITIALIZED) ? (UddiRegistryImpl) knownRegistries.get(uddiRegistry) : null;
    }

    /**
     * Remove known UDDI registry from list of know registries
     *
     * @param uddiRegistry UDDI registry to be removed
     */
    public static void removeKnownRegistry(UddiRegistry uddiRegistry) {
        // The argument must not be null; unlike add and get, there is no null check here.
        if (uddiRegistry.hashCode() != UNITIALIZED)
            knownRegistries.remove(uddiRegistry);
    }
    
    public static void setWebServiceContext(WebServiceContext webServiceContext) {
        context = webServiceContext;
    }
    
    public static void setConfigurator(Configurator conf) {
        configurator = conf;
    }
    
    public static void saveKnownRegistries() {
        // Saving and loading do nothing until both setWebServiceContext and setConfigurator have
        // been called.
        if ((context == null) || (configurator == null)) return;
        WsDiscoveryConfiguration wsDiscoveryConfigurable = (WsDiscoveryConfiguration)
        context.getServiceInstanceConfigurable().narrow(WsDiscoveryConfiguration.class);
        UddiRegistry[] registries = getKnownRegistries();
        if (wsDiscoveryConfigurable.getWsDiscoveryConfig() != null) {
            WsDiscoveryConfig.UddiRegistryConfig[] oldRegistries = wsDiscoveryConfigurable.getWsDiscoveryConfig().getUddiRegistryConfig();
            if (oldRegistries != null) {
                // Names of the previously stored entries are cleared before the new configuration
                // replaces them.
                for (int i = 0; i < oldRegistries.length; i++) {
                    WsDiscoveryConfig.UddiRegistryConfig uddiRegistry = oldRegistries[i];
                    uddiRegistry.setName(null);
                }
            }
        }
        // The fresh configuration gets one entry per known registry, in HashMap iteration order.
        WsDiscoveryConfig wsDiscoveryConfig = wsDiscoveryConfigurable.newWsDiscoveryConfig();
        WsDiscoveryConfig.UddiRegistryConfig[] uddiRegistries = new WsDiscoveryConfig.UddiRegistryConfig[registries.length];
        for (int i = 0; i < registries.length; i++) {
            uddiRegistries[i] = wsDiscoveryConfig.newUddiRegistryConfig();
            uddiRegistries[i].setName(registries[i].getName());
            uddiRegistries[i].setVersion(registries[i].version);
            uddiRegistries[i].setInquiryUrl(registries[i].inquiryUrl);
            uddiRegistries[i].setPublishingUrl(registries[i].publishingUrl);
            uddiRegistries[i].setWebInterfaceUrl(registries[i].webInterfaceUrl);
        }
        wsDiscoveryConfigurable.setWsDiscoveryConfig(wsDiscoveryConfig);
        wsDiscoveryConfig.setUddiRegistryConfig(uddiRegistries);
        // Writes the configuration once the new registry list has been attached.
        Configurator.flush();
    }

    public static void loadKnownRegistries() {
        if ((context == null) || (configurator == null)) return;
        WsDiscoveryConfiguration wsDiscoveryConfigurable = (WsDiscoveryConfiguration)
        context.getServiceInstanceConfigurable().narrow(WsDiscoveryConfiguration.class);
        // A NullPointerException anywhere here ends loading silently. If it comes after the clear,
        // the table keeps only the entries added so far.
        try {                                                                             
            WsDiscoveryConfig wsDiscoveryConfig = wsDiscoveryConfigurable.getWsDiscoveryConfig();
            WsDiscoveryConfig.UddiRegistryConfig[] registries = wsDiscoveryConfig.getUddiRegistryConfig();
            if (registries != null) {
                // The table is replaced only when the stored list has entries, so an empty or
                // absent list keeps the built-in registries.
                if (registries.length > 0) {
                    knownRegistries.clear();
                }
                for (int i = 0; i < registries.length; i++) {
                    // Entries are created without lookups. Ones with null or empty URLs are
                    // dropped by addKnownRegistry, and a later entry with the same URL pair
                    // replaces an earlier one.
                    UddiRegistryImpl uddiRegistry = new UddiRegistryImpl(
                            registries[i].getName(),
                            registries[i].getVersion(),
                            registries[i].getWebInterfaceUrl(),
                            registries[i].getInquiryUrl(),
                            registries[i].getPublishingUrl(),
                            false);
                    UddiRegistryImpl.addKnownRegistry(uddiRegistry);
                }
            }
        } catch (NullPointerException e) {
        }
   }
    
    /**
     * Get lookup for UDDI registry inquiry (v.1)
     * 
     * @return lookup for UDDI registry inquiry (v.1)
     */
    public UDDIApiInquiry getInquiryVersion1() {
        // The getters create missing lookups first and may still return null when creation failed.
        initializeLookups();
        return inquiryVersion1;
    }

    /**
     * Set lookup for UDDI registry inquiry (v.1)
     * 
     * @param inquiryVersion1 UDDI registry inquiry (v.1)
     */
    public void setInquiryVersion1(UDDIApiInquiry inquiryVersion1) {
        this.inquiryVersion1 = inquiryVersion1;
    }

    /**
     * Get lookup for UDDI registry publishing (v.1)
     * 
     * @return lookup for UDDI registry publishing (v.1)
     */
    public UDDIApiPublishing getPublishingVersion1() {
        initializeLookups();
        return publishingVersion1;
    }

    /**
     * Set lookup for UDDI registry publishing (v.1)
     * 
     * @param publishingVersion1 UDDI registry publishing (v.1)
     */
    public void setPublishingVersion1(UDDIApiPublishing publishingVersion1) {
        this.publishingVersion1 = publishingVersion1;
    }

    /**
     * Get lookup for UDDI registry inquiry (v.2)
     * 
     * @return lookup for UDDI registry inquiry (v.2)
     */
    public org.idoox.uddi.client.api.v2.UDDIApiInquiry getInquiryVersion2() {
        initializeLookups();
        return inquiryVersion2;
    }

    /**
     * Set lookup for UDDI registry inquiry (v.2)
     * 
     * @param inquiryVersion2 UDDI registry inquiry (v.2)
     */
    public void setInquiryVersion2(org.idoox.uddi.client.api.v2.UDDIApiInquiry inquiryVersion2) {
        this.inquiryVersion2 = inquiryVersion2;
    }

    /**
     * Get lookup for UDDI registry publishing (v.2)
     * 
     * @return lookup for UDDI registry publishing (v.2)
     */
    public org.idoox.uddi.client.api.v2.UDDIApiPublishing getPublishingVersion2() {
        initializeLookups();
        return publishingVersion2;
    }

    /**
     * Set lookup for UDDI registry publishing (v.2)
     * 
     * @param publishingVersion2 UDDI registry publishing (v.2)
     */
    public void setPublishingVersion2(org.idoox.uddi.client.api.v2.UDDIApiPublishing publishingVersion2) {
        this.publishingVersion2 = publishingVersion2;
    }

    /**
     * Initialize UDDI registry lookups
     */
    public void initializeLookups() {
        // Only null fields are filled, so repeated calls keep existing lookups and any values
        // passed to the setters. A version 2 registry gets both v2 and v1 lookups; a version 1
        // registry gets only v1. A UDDIException is swallowed, leaving the failing lookup and any
        // after it null.
        try {
            switch (version) {
                case 1:
                    break;
                case 2: {
                    if (inquiryVersion2 == null) {
                        inquiryVersion2 = UDDILookup.getInquiry(inquiryUrl);
                    }
                    if (publishingVersion2 == null) {
                        publishingVersion2 = UDDILookup.getPublishing(publishingUrl);
                    }
                    break;
                }
                // Any version other than 1 or 2 lands here, so no v1 lookup is created for it.
                default:
                    throw new WsDiscoveryException("Unable to initialize lookups - unknown registry version.");
            }
            // Both versions need the v1 lookups because every query and save method below uses the
            // v1 API.
            if (inquiryVersion1 == null) {
                inquiryVersion1 = org.idoox.uddi.client.api.v1.UDDILookup.getInquiry(inquiryUrl);
            }
            if (publishingVersion1 == null) {
                publishingVersion1 = org.idoox.uddi.client.api.v1.UDDILookup.getPublishing(publishingUrl);
            }
        } catch (UDDIException e) {
            // do nothing
        }
    }

    /**
     * Access lookups to registry inquiry and publishing ports
     * 
     * @docs="Just check UDDI inquiry and publishing port access"
     */
    public void checkPorts() throws WsDiscoveryException {
        initializeLookups();
        // This is checked after initializeLookups, so lookups are attempted even when a URL is
        // null.
        if ((inquiryUrl == null) || (publishingUrl == null))
            throw new WsDiscoveryException("Unable to access registry - provided port URLs are null!", 4);
        try {
            // Probe the inquiry port with a name search limited to 10 rows. The result is ignored;
            // only whether the call completes matters.
            String findName = "JustCheckingInquiryPort";
            FindBusiness findBusiness = new FindBusiness();
            findBusiness.setName(new Name(findName));
            findBusiness.setMaxRows(new MaxRows("10"));
            // If initializeLookups left inquiryVersion1 null, the NullPointerException is caught
            // below and reported as an inquiry port failure.
            inquiryVersion1.find_business(findBusiness);
        } catch (Exception e) {
            // Fall back to toString when the exception has no message, so its type still shows.
            // All failures in this method carry code 4.
            throw new WsDiscoveryException("Unable to access registry inquiry port" + (
                    e.getMessage() == null ?
                            (" (" + e.toString() + ").") : (": " + (e.getMessage()))), 4);
        } catch (Throwable e) {
            String innerMessage = null;
            if (e instanceof UndeclaredThrowableException) {
                Throwable innerThrowable = ((UndeclaredThrowableException) e).getUndeclaredThrowable();
                if (innerThrowable != null) {
                    innerMessage = innerThrowable.getMessage();
                }
            }
            throw new WsDiscoveryException("Unable to access registry inquiry port" + (
                    innerMessage == null ? "." : (": " + innerMessage)), 4);
        }
        try {
            // A token request with dummy credentials shows whether the publishing port answers;
            // success or the expected UDDI error both count as reachable. A null
            // publishingVersion1 ends in the Throwable branch below.
            publishingVersion1.get_authToken(new GetAuthToken(new UserID("nobody"), new Cred("nopassword")));
        } catch (UDDIException e1) {
            // 10150: unknown user, expected for the dummy credentials
            if (e1.getErrno() != 10150) {
                // Any other UDDI error is passed on together with its errno.
                throw new WsDiscoveryException("Unable to access registry publishing port" + (
                        e1.getMessage() == null ? "." : (": " + e1.getMessage())), 4, e1.getErrno());
            }
        } catch (Throwable e) {
            // An UndeclaredThrowableException wraps the real cause, whose message is used when
            // present.
            String innerMessage = null;
            if (e instanceof UndeclaredThrowableException) {
                Throwable innerThrowable = ((UndeclaredThrowableException) e).getUndeclaredThrowable();
                if (innerThrowable != null) {
                    innerMessage = innerThrowable.getMessage();
                }
            }
            throw new WsDiscoveryException("Unable to access registry publishing port" + (
                    innerMessage == null ? "." : (": " + innerMessage)), 4);
        }
    }

    /**
     * Find business entity on registry by registered technical model key
     *
     * @param tModelKey technical model key
     * @param maxRows maximum number of rows in result
     * @return return list of business entities
     */
    public BusinessInfo[] find_business_byTModelKey(TModelKey tModelKey, int maxRows) throws UDDIException {
        FindBusiness findBusiness = new FindBusiness();
        findBusiness.addTModel(tModelKey);
        findBusiness.setMaxRows(new MaxRows("" + maxRows));
        // maxRows is sent as its decimal text, so 25 becomes "25". The inquiry lookup is created
        // on first use, and a null response gives null.
        BusinessList businessList = getInquiryVersion1().find_business(findBusiness);
        if (businessList == null) {
            return null;
        } else {
            BusinessInfos businessInfos = businessList.getBusinessInfos();
            return businessInfos.getBusinessInfoArray();
        }
    }

    /**
     * Find service entity on registry by registered technical model key
     *
     * @param businessKey parent business key
     * @param tModelKey technical model key
     * @return return list of service entities
     */
    public ServiceInfo[] find_service_byTModelKey(BusinessKey businessKey, TModelKey tModelKey) throws UDDIException {
        FindService findService = new FindService();
        findService.setBusinessKey(businessKey);
        findService.addTModel(tModelKey);
        ServiceList serviceList = getInquiryVersion1().find_service(findService);
        if (serviceList == null) {
            return null;
        } else {
            ServiceInfos serviceInfos = serviceList.getServiceInfos();
            return serviceInfos.getServiceInfoArray();
        }
    }

    /**
     * Find binding entity on registry by registered technical model key
     *
     * @param serviceKey parent service key
     * @param tModelKey technical model key
     * @return return list of binding templates
     */
    public BindingTemplate[] find_binding_byTModelKey(ServiceKey serviceKey, TModelKey tModelKey) throws UDDIException {
        FindBinding findBinding = new FindBinding();
        findBinding.setServiceKey(serviceKey);
        findBinding.addTModelKey(tModelKey);
        BindingDetail bindingDetail = getInquiryVersion1().find_binding(findBinding);
        if (bindingDetail == null) {
            return null;
        } else {
            BindingTemplates bindingTemplates = bindingDetail.getBindingTemplates();
            // A response without binding templates gives null rather than an empty array.
            return bindingTemplates == null ? null : bindingTemplates.getBindingTemplateArray();
        }
    }

    /**
     * Get business entity on registry by registered bussines key
     *
     * @param businessKey business key
     * @return One businessEntity or null if not found
     */
    public BusinessEntity get_business(BusinessKey businessKey) throws UDDIException {
        GetBusinessDetail getBusinessDetail = new GetBusinessDetail();
        getBusinessDetail.addBusinessKey(businessKey);
        BusinessDetail businessDetail = getInquiryVersion1().get_businessDetail(getBusinessDetail);
        if (businessDetail == null) {
            return null;
        } else {
            BusinessEntities businessEntities = businessDetail.getBusinessEntities();
            // Only one key is requested, so only the first entity is returned.
            return businessEntities.getFirst();
        }
    }

    /**
     * Get service entity on regitry by registered service key
     *
     * @param serviceKey service key
     * @return One serviceEntity or null if not found
     */
    public BusinessService get_service(ServiceKey serviceKey) throws UDDIException {
        GetServiceDetail getServiceDetail = new GetServiceDetail();
        getServiceDetail.addServiceKey(serviceKey);
        ServiceDetail serviceDetail = getInquiryVersion1().get_serviceDetail(getServiceDetail);
        if (serviceDetail == null) {
            return null;
        } else {
            BusinessServices businessServices = serviceDetail.getBusinessServices();
            return businessServices.getFirst();
        }
    }

    /**
     * Get registry authorization token
     * 
     * @param username user name for access to registry
     * @param password password
     * @return authentication token
     */
    public AuthToken get_authToken(String username, String password) throws UDDIException {
        GetAuthToken getAuthToken = new GetAuthToken(new UserID(username), new Cred(password));
        return getPublishingVersion1().get_authToken(getAuthToken);
    }

    /**
     * Save service to registry
     * 
     * @param businessService UDDI service to save
     * @param authInfo authentication info
     * @return UDDI service detail to save
     */
    public ServiceDetail save_service(BusinessService businessService, String authInfo) throws UDDIException {
        SaveService saveService = new SaveService();
        saveService.setAuthInfo(new AuthInfo(authInfo));
        saveService.addBusinessService(businessService);
        return getPublishingVersion1().save_service(saveService);
    }

    /**
     * Save technical model to registry
     * 
     * @param tModel technical model to save
     * @param authInfo authentication info
     * @return UDDI technical model detail
     */
    public TModelDetail save_tModel(TModel tModel, String authInfo) throws UDDIException {
        SaveTModel saveTModel = new SaveTModel();
        try {
            saveTModel.setAuthInfo(new AuthInfo(authInfo));
        } catch (NameTooLongException e) {
            // An AuthInfo rejected as too long returns null without contacting the registry.
            return null;
        }
        saveTModel.addTModel(tModel);
        return getPublishingVersion1().save_tModel(saveTModel);
    }

    /**
     * Get hash code
     * 
     * @return hash code in UDDI registries HashMap 
     */
    public int hashCode() {
        // The key for knownRegistries is the inquiry and publishing URLs joined by "@"; name and
        // version take no part. A null or empty URL yields UNITIALIZED.
        return ((inquiryUrl == null)
                || (publishingUrl == null)
                || (inquiryUrl.length() == 0)
                || (publishingUrl.length() == 0)) ? UNITIALIZED :
                ((inquiryUrl + "@" + publishingUrl).hashCode());
    }

    /**
     * Determines if Object is equals to this UDDI registry
     * 
     * @param anObject Object to compare
     * @return true if objects are equal
     */
    public boolean equals(Object anObject) {
        // Only the two URLs are compared, as in hashCode, so registries that differ in name or
        // version are equal. A null URL on either side compares unequal to a non-null one.
        if ((anObject == null)
                || !(anObject instanceof UddiRegistry)
                || !Objects.equals(((UddiRegistry) anObject).inquiryUrl, inquiryUrl)
                || !Objects.equals(((UddiRegistry) anObject).publishingUrl, publishingUrl)) {
            return false;
        }
        return true;
    }

    /**
     * Get string with UDDI registry parameters
     */
    public String toString() {
        return super.toString();
    }

}
