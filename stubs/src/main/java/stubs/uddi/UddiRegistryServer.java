/*
 * Stand-in for a UDDI registry, which can't be had here: a small working UDDI v1 registry in
 * memory, answering the HTTP calls of the stand-in UDDI client library.
 */
package stubs.uddi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.idoox.uddi.UDDIException;
import org.idoox.uddi.client.api.v1.UDDIApiInquiry;
import org.idoox.uddi.client.api.v1.UDDIApiPublishing;
import org.idoox.uddi.client.api.v1.request.inquiry.FindBinding;
import org.idoox.uddi.client.api.v1.request.inquiry.FindBusiness;
import org.idoox.uddi.client.api.v1.request.inquiry.FindService;
import org.idoox.uddi.client.api.v1.request.inquiry.FindTModel;
import org.idoox.uddi.client.api.v1.request.inquiry.GetBusinessDetail;
import org.idoox.uddi.client.api.v1.request.inquiry.GetServiceDetail;
import org.idoox.uddi.client.api.v1.request.inquiry.GetTModelDetail;
import org.idoox.uddi.client.api.v1.request.publishing.DiscardAuthToken;
import org.idoox.uddi.client.api.v1.request.publishing.GetAuthToken;
import org.idoox.uddi.client.api.v1.request.publishing.SaveBusiness;
import org.idoox.uddi.client.api.v1.request.publishing.SaveService;
import org.idoox.uddi.client.api.v1.request.publishing.SaveTModel;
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
import org.idoox.uddi.client.api.v1.response.TModelInfo;
import org.idoox.uddi.client.api.v1.response.TModelInfos;
import org.idoox.uddi.client.api.v1.response.TModelList;
import org.idoox.uddi.client.structure.v1.base.AuthInfo;
import org.idoox.uddi.client.structure.v1.base.BaseKey;
import org.idoox.uddi.client.structure.v1.base.KeyedReference;
import org.idoox.uddi.client.structure.v1.base.Name;
import org.idoox.uddi.client.structure.v1.base.UDDIList;
import org.idoox.uddi.client.structure.v1.binding.BindingKey;
import org.idoox.uddi.client.structure.v1.binding.BindingTemplate;
import org.idoox.uddi.client.structure.v1.binding.BindingTemplates;
import org.idoox.uddi.client.structure.v1.binding.TModelInstanceInfo;
import org.idoox.uddi.client.structure.v1.business.BusinessEntities;
import org.idoox.uddi.client.structure.v1.business.BusinessEntity;
import org.idoox.uddi.client.structure.v1.business.BusinessKey;
import org.idoox.uddi.client.structure.v1.service.BusinessService;
import org.idoox.uddi.client.structure.v1.service.BusinessServices;
import org.idoox.uddi.client.structure.v1.service.ServiceKey;
import org.idoox.uddi.client.structure.v1.tmodel.TModel;
import org.idoox.uddi.client.structure.v1.tmodel.TModelKey;
import org.idoox.uddi.client.structure.v1.tmodel.TModels;

/**
 * A UDDI v1 registry that keeps its data in memory. It listens on the
 * loopback address and answers on every path, so the inquiry and the
 * publishing URL of one port reach the same registry. Started as
 * {@code UddiRegistryServer <port> <user:password>...}.
 */
public class UddiRegistryServer implements UDDIApiInquiry, UDDIApiPublishing {

    static final int E_AUTH_TOKEN_REQUIRED = 10120;
    static final int E_UNKNOWN_USER = 10150;
    static final int E_INVALID_KEY_PASSED = 10210;
    static final int E_FATAL_ERROR = 10500;

    private static HttpServer server;

    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Set<String> authTokens = new HashSet<String>();
    /** tModels by lower-case key */
    private final Map<String, TModel> tModels = new LinkedHashMap<String, TModel>();
    private final Map<String, BusinessEntity> businesses = new LinkedHashMap<String, BusinessEntity>();

    public static void main(String[] args) throws IOException {
        String[] users = new String[args.length - 1];
        System.arraycopy(args, 1, users, 0, users.length);
        int port = start(Integer.parseInt(args[0]), users);
        System.out.println("UDDI registry listening on http://localhost:" + port + "/");
    }

    /**
     * Starts a new, empty registry.
     *
     * @param port the port, 0 for a free one
     * @param users the publishers, each as user:password
     * @return the bound port
     */
    public static synchronized int start(int port, String... users) throws IOException {
        UddiRegistryServer registry = new UddiRegistryServer();
        for (String user : users) {
            int colon = user.indexOf(':');
            registry.passwords.put(user.substring(0, colon), user.substring(colon + 1));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> registry.answer(exchange));
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * Stops the registry started last.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Reads the call's name and argument, runs it and writes back its result
     * or the UDDIException it threw.
     */
    private synchronized void answer(HttpExchange exchange) throws IOException {
        // Unlike a UDDI registry, which takes SOAP messages, this reads a Java-serialized call
        // name and one argument, then runs the public one-argument method of that name by
        // reflection. Where several methods share the name, the last match in getMethods() order
        // is used.
        Object result;
        try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
            String call = (String) in.readObject();
            Object argument = in.readObject();
            Method method = null;
            for (Method candidate : getClass().getMethods()) {
                if (candidate.getName().equals(call) && candidate.getParameterCount() == 1) {
                    method = candidate;
                }
            }
            if (method == null) {
                throw new UDDIException("Unsupported call " + call + ".", E_FATAL_ERROR);
            }
            result = method.invoke(this, argument);
        } catch (InvocationTargetException e) {
            result = e.getCause() instanceof UDDIException ? e.getCause()
                : new UDDIException(String.valueOf(e.getCause()), E_FATAL_ERROR);
        } catch (UDDIException e) {
            result = e;
        } catch (Exception e) {
            result = new UDDIException(e.toString(), E_FATAL_ERROR);
        }
        // Every answer goes back with HTTP 200 as one serialized object, a UDDIException included.
        // A UDDI registry instead reports errors as SOAP faults with HTTP 500.
        exchange.sendResponseHeaders(200, 0);
        try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
            out.writeObject(result);
        }
    }

    /* ---------------------------- publishing ----------------------------- */

    public AuthToken get_authToken(GetAuthToken request) throws UDDIException {
        String user = request.getUserID() == null ? null : request.getUserID().getValue();
        String password = request.getCred() == null ? null : request.getCred().getValue();
        if (user == null || password == null || !password.equals(passwords.get(user))) {
            throw new UDDIException("Unknown user or wrong password.", E_UNKNOWN_USER);
        }
        // The token is a random UUID that stays valid until discarded and is not tied to the user.
        // A UDDI registry also refuses changes to entities another publisher owns
        // (E_userMismatch), which no save call here checks.
        String authInfo = UUID.randomUUID().toString();
        authTokens.add(authInfo);
        return new AuthToken(new AuthInfo(authInfo));
    }

    public void discard_authToken(DiscardAuthToken request) {
        if (request.getAuthInfo() != null) {
            authTokens.remove(request.getAuthInfo().getValue());
        }
    }

    public TModelDetail save_tModel(SaveTModel request) throws UDDIException {
        checkAuthInfo(request.getAuthInfo());
        TModels saved = new TModels();
        for (TModel tModel : items(request.getTModels())) {
            if (isEmpty(tModel.getTModelKey())) {
                tModel.setTModelKey(new TModelKey("uuid:" + UUID.randomUUID()));
            } else if (!tModels.containsKey(lowerCaseKey(tModel.getTModelKey()))) {
                throw invalidKey(tModel.getTModelKey());
            }
            tModels.put(lowerCaseKey(tModel.getTModelKey()), tModel);
            saved.add(tModel);
        }
        return new TModelDetail(saved);
    }

    public BusinessDetail save_business(SaveBusiness request) throws UDDIException {
        checkAuthInfo(request.getAuthInfo());
        BusinessEntities saved = new BusinessEntities();
        for (BusinessEntity business : items(request.getBusinessEntities())) {
            if (isEmpty(business.getBusinessKey())) {
                business.setBusinessKey(new BusinessKey(UUID.randomUUID().toString()));
            } else if (!businesses.containsKey(business.getBusinessKey().getValue())) {
                throw invalidKey(business.getBusinessKey());
            }
            for (BusinessService service : items(business.getBusinessServices())) {
                service.setBusinessKey(new BusinessKey(business.getBusinessKey().getValue()));
                assignKeys(service);
            }
            businesses.put(business.getBusinessKey().getValue(), business);
            saved.add(business);
        }
        return new BusinessDetail(saved);
    }

    /**
     * Saves each service into the business its businessKey names, replacing
     * the one stored under its key.
     */
    public ServiceDetail save_service(SaveService request) throws UDDIException {
        checkAuthInfo(request.getAuthInfo());
        BusinessServices saved = new BusinessServices();
        for (BusinessService service : items(request.getBusinessServices())) {
            BusinessEntity business = service.getBusinessKey() == null ? null
                : businesses.get(service.getBusinessKey().getValue());
            if (business == null) {
                throw invalidKey(service.getBusinessKey());
            }
            assignKeys(service);
            BusinessServices services = new BusinessServices();
            boolean replaced = false;
            for (BusinessService stored : items(business.getBusinessServices())) {
                boolean same = stored.getServiceKey().getValue().equals(service.getServiceKey().getValue());
                services.add(same ? service : stored);
                replaced |= same;
            }
            if (!replaced) {
                services.add(service);
            }
            business.businessServices = services;
            saved.add(service);
        }
        return new ServiceDetail(saved);
    }

    /**
     * Gives the service and its binding templates new key objects where their
     * keys are empty; a non-empty key must be stored already.
     */
    private void assignKeys(BusinessService service) throws UDDIException {
        if (isEmpty(service.getServiceKey())) {
            service.setServiceKey(new ServiceKey(UUID.randomUUID().toString()));
        } else if (findService(service.getServiceKey().getValue()) == null) {
            throw invalidKey(service.getServiceKey());
        }
        for (BindingTemplate binding : items(service.getBindingTemplates())) {
            if (isEmpty(binding.getBindingKey())) {
                binding.setBindingKey(new BindingKey(UUID.randomUUID().toString()));
            } else if (!bindingKnown(binding.getBindingKey().getValue())) {
                throw invalidKey(binding.getBindingKey());
            }
            binding.setServiceKey(new ServiceKey(service.getServiceKey().getValue()));
        }
    }

    private void checkAuthInfo(AuthInfo authInfo) throws UDDIException {
        if (authInfo == null || !authTokens.contains(authInfo.getValue())) {
            throw new UDDIException("A valid authToken is required.", E_AUTH_TOKEN_REQUIRED);
        }
    }

    /* ----------------------------- inquiry ------------------------------- */

    public TModelList find_tModel(FindTModel request) {
        TModelInfos found = new TModelInfos();
        for (TModel tModel : tModels.values()) {
            if (nameMatches(request.getName(), tModel.getName())
                && categoriesMatch(items(request.getCategoryBag()), items(tModel.getCategoryBag()))) {
                found.add(new TModelInfo(tModel.getTModelKey(), tModel.getName()));
            }
        }
        return new TModelList(found);
    }

    public BusinessList find_business(FindBusiness request) {
        int maxRows = request.getMaxRows() == null ? Integer.MAX_VALUE
            : Integer.parseInt(request.getMaxRows().getValue().trim());
        BusinessInfos found = new BusinessInfos();
        int rows = 0;
        for (BusinessEntity business : businesses.values()) {
            if (rows < maxRows && nameMatches(request.getName(), business.getName())
                && anyServiceMatches(business, request.tModelBag)) {
                found.add(new BusinessInfo(business.getBusinessKey(), business.getName()));
                rows++;
            }
        }
        return new BusinessList(found);
    }

    public ServiceList find_service(FindService request) throws UDDIException {
        BusinessEntity business = businesses.get(request.getBusinessKey().getValue());
        if (business == null) {
            throw invalidKey(request.getBusinessKey());
        }
        ServiceInfos found = new ServiceInfos();
        for (BusinessService service : items(business.getBusinessServices())) {
            if (anyBindingMatches(service, request.tModelBag)) {
                found.add(new ServiceInfo(service.getServiceKey(), business.getBusinessKey(), service.getName()));
            }
        }
        return new ServiceList(found);
    }

    public BindingDetail find_binding(FindBinding request) throws UDDIException {
        BusinessService service = findService(request.getServiceKey().getValue());
        if (service == null) {
            throw invalidKey(request.getServiceKey());
        }
        BindingTemplates found = new BindingTemplates();
        for (BindingTemplate binding : items(service.getBindingTemplates())) {
            if (bindingMatches(binding, request.tModelBag)) {
                found.add(binding);
            }
        }
        return new BindingDetail(found);
    }

    public BusinessDetail get_businessDetail(GetBusinessDetail request) throws UDDIException {
        BusinessEntities found = new BusinessEntities();
        for (BusinessKey key : request.businessKeys) {
            BusinessEntity business = businesses.get(key.getValue());
            if (business == null) {
                throw invalidKey(key);
            }
            found.add(business);
        }
        return new BusinessDetail(found);
    }

    public ServiceDetail get_serviceDetail(GetServiceDetail request) throws UDDIException {
        BusinessServices found = new BusinessServices();
        for (ServiceKey key : request.serviceKeys) {
            BusinessService service = findService(key.getValue());
            if (service == null) {
                throw invalidKey(key);
            }
            found.add(service);
        }
        return new ServiceDetail(found);
    }

    public TModelDetail get_tModelDetail(GetTModelDetail request) throws UDDIException {
        TModels found = new TModels();
        for (TModelKey key : request.tModelKeys) {
            TModel tModel = tModels.get(lowerCaseKey(key));
            if (tModel == null) {
                throw invalidKey(key);
            }
            found.add(tModel);
        }
        return new TModelDetail(found);
    }

    /* ----------------------------- matching ------------------------------ */

    /** A case-insensitive leftmost match; no name asked matches every name. */
    private static boolean nameMatches(Name asked, Name name) {
        return asked == null || asked.getValue() == null
            || (name != null && name.getValue() != null
                && name.getValue().regionMatches(true, 0, asked.getValue(), 0, asked.getValue().length()));
    }

    /** Every keyed reference asked is among those held. */
    private static boolean categoriesMatch(List<KeyedReference> asked, List<KeyedReference> held) {
        for (KeyedReference wanted : asked) {
            boolean present = false;
            for (KeyedReference reference : held) {
                present |= lowerCaseKey(wanted.getTModelKey()).equals(lowerCaseKey(reference.getTModelKey()))
                    && value(wanted.getKeyName()).equals(value(reference.getKeyName()))
                    && value(wanted.getKeyValue()).equals(value(reference.getKeyValue()));
            }
            if (!present) {
                return false;
            }
        }
        return true;
    }

    private static boolean anyServiceMatches(BusinessEntity business, List<TModelKey> tModelBag) {
        for (BusinessService service : items(business.getBusinessServices())) {
            if (anyBindingMatches(service, tModelBag)) {
                return true;
            }
        }
        return tModelBag.isEmpty();
    }

    private static boolean anyBindingMatches(BusinessService service, List<TModelKey> tModelBag) {
        for (BindingTemplate binding : items(service.getBindingTemplates())) {
            if (bindingMatches(binding, tModelBag)) {
                return true;
            }
        }
        return tModelBag.isEmpty();
    }

    /** The binding's tModelInstanceInfos reference every key of the bag. */
    private static boolean bindingMatches(BindingTemplate binding, List<TModelKey> tModelBag) {
        Set<String> referenced = new HashSet<String>();
        for (TModelInstanceInfo info : items(binding.getTModelInstanceDetails())) {
            referenced.add(lowerCaseKey(info.getTModelKey()));
        }
        for (TModelKey key : tModelBag) {
            if (!referenced.contains(lowerCaseKey(key))) {
                return false;
            }
        }
        return true;
    }

    private List<BusinessService> allServices() {
        List<BusinessService> services = new ArrayList<BusinessService>();
        for (BusinessEntity business : businesses.values()) {
            services.addAll(items(business.getBusinessServices()));
        }
        return services;
    }

    private BusinessService findService(String serviceKey) {
        for (BusinessService service : allServices()) {
            if (service.getServiceKey().getValue().equals(serviceKey)) {
                return service;
            }
        }
        return null;
    }

    private boolean bindingKnown(String bindingKey) {
        for (BusinessService service : allServices()) {
            for (BindingTemplate binding : items(service.getBindingTemplates())) {
                if (binding.getBindingKey().getValue().equals(bindingKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T> List<T> items(UDDIList<T> list) {
        List<T> result = new ArrayList<T>();
        for (T item = list == null ? null : list.getFirst(); item != null; item = list.getNext()) {
            result.add(item);
        }
        return result;
    }

    private static boolean isEmpty(BaseKey key) {
        return key == null || key.getValue() == null || key.getValue().length() == 0;
    }

    private static String lowerCaseKey(BaseKey key) {
        return value(key).toLowerCase();
    }

    private static String value(org.idoox.uddi.client.structure.v1.base.UDDIValue value) {
        return value == null || value.getValue() == null ? "" : value.getValue();
    }

    private static UDDIException invalidKey(BaseKey key) {
        return new UDDIException("Invalid key passed: " + value(key) + ".", E_INVALID_KEY_PASSED);
    }
}
