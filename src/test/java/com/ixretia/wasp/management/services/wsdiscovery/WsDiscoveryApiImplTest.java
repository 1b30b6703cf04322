/*
 * Runs WsDiscoveryApiImpl against a stub UDDI server that each test starts on its own port. The
 * saved configuration goes to a temporary file named by wasp.config.file. Each test gets a freshly
 * initialised service, and stopRegistry undoes what a test may leave behind: the stub, the test
 * registry in the static known table, and the invoker and administrator properties. Calling
 * startService again acts as a server restart that reloads the saved registries.
 */
package com.ixretia.wasp.management.services.wsdiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixretia.wasp.management.services.wsdiscovery.v1.Wsdl2UddiTest;

import java.io.File;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.idoox.uddi.client.structure.v1.business.BusinessKey;
import org.idoox.webservice.server.WebServiceContext;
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
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.uddi.UddiRegistryServer;

/**
 * The jobs of the service, run as its host runs them against a registry on this machine.
 */
public class WsDiscoveryApiImplTest {

    /**
     * Access points expected from the short WSDL: HTTP_AT is the first binding of a method 2
     * publish, and SOAP_AT is looked up after a method 4 publish.
     */
    static final String SOAP_AT = "http://localhost:8081/stock/soap";
    static final String HTTP_AT = "https://localhost:8443/stock/http";

    static String wsdlUri;

    UddiRegistry registry;
    UddiAccount account;
    /**
     * Fixed fields give this profile the same hashCode, and so the same published server id, in
     * every test.
     */
    WaspServerProfile profile = new WaspServerProfile("http://localhost:6060/", null, "5.0");
    WsDiscoveryApiImpl service;

    /**
     * Lets a lambda that throws checked exceptions be passed to failure.
     */
    interface Call {
        void run() throws Exception;
    }

    @BeforeClass
    public static void configure() throws Exception {
        // The property is set before any service starts, so every init in this class reads and
        // saves the known registries in this temporary file.
        File config = File.createTempFile("wasp-config", ".ser");
        config.deleteOnExit();
        System.setProperty("wasp.config.file", config.getPath());
        wsdlUri = Wsdl2UddiTest.shortWsdlUri();
    }

    @AfterClass
    public static void unconfigure() {
        // Cleared so that other test classes do not pick up this file.
        System.clearProperty("wasp.config.file");
    }

    @Before
    public void startRegistry() throws Exception {
        // The returned port builds both URLs; the account below uses the user and password given
        // to the stub, and a different password is refused.
        int port = UddiRegistryServer.start(0, "publisher:secret");
        registry = new UddiRegistry("Test registry", 2, null, "http://localhost:" + port + "/wasp/uddi/inquiry/",
            "http://localhost:" + port + "/wasp/uddi/publishing/");
        account = new UddiAccount(registry, "publisher", "secret");
        service = startService();
    }

    @After
    public void stopRegistry() {
        UddiRegistryServer.stop();
        // Removes the test registry from the static table, which outlives the service instance, so
        // that the next test sees it as unknown.
        UddiRegistryImpl.removeKnownRegistry(registry);
        // These two properties decide who may remove a registry, so they are cleared after each
        // test.
        System.clearProperty("wasp.invoker");
        System.clearProperty("wasp.administrators");
    }

    /**
     * Besides building a service, each call recomputes the static wsDiscoveryServiceEndpoint and
     * reloads the saved registries.
     */
    static WsDiscoveryApiImpl startService() {
        WsDiscoveryApiImpl started = new WsDiscoveryApiImpl();
        started.init(new WebServiceContext());
        return started;
    }

    /**
     * Returns the expected exception; any other exception type propagates. If the call completes,
     * fail throws, so the null return is never reached.
     */
    static WsDiscoveryException failure(Call call) throws Exception {
        try {
            call.run();
        } catch (WsDiscoveryException e) {
            return e;
        }
        fail("no WsDiscoveryException");
        return null;
    }

    /**
     * The socket is closed when the try ends, so the URL names a free port where nothing listens.
     */
    static String deadUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://localhost:" + socket.getLocalPort() + "/";
        }
    }

    String storedBusiness(String key) throws Exception {
        // A separate UddiRegistryImpl reads the business back from the stub as XML, and the tests
        // then search it for keys and descriptions.
        return new UddiRegistryImpl(registry, true).get_business(new BusinessKey(key)).toXML();
    }

    @Test
    public void startLoadsTheSavedRegistriesAndBuildsTheEndpoint() throws Exception {
        assertTrue(service.addKnownUddiRegistry(registry));
        // Only the static entry is dropped; the saved file still holds the registry, so the
        // restart below brings it back.
        UddiRegistryImpl.removeKnownRegistry(registry);
        System.setProperty("wasp.server", "discovery.example:7070");
        try {
            startService();
            assertEquals("http://discovery.example:7070/util/WsDiscovery", WsDiscoveryApiImpl.wsDiscoveryServiceEndpoint);
        } finally {
            System.clearProperty("wasp.server");
            // Restarting without the property rebuilds the static endpoint for the tests that
            // follow.
            startService();
        }
        assertEquals("Test registry", UddiRegistryImpl.getKnownRegistry(registry).getName());
    }

    @Test
    public void knownRegistriesAreTheBuiltInOnesAndTheAddedOnes() throws Exception {
        List<UddiRegistry> known = Arrays.asList(service.getKnownUddiRegistries());
        // The built-in registries are listed even though none were added, and equals on
        // UddiRegistry finds them.
        for (UddiRegistry builtIn : new UddiRegistry[] {UddiRegistryImpl.MICROSOFT_REAL_VERSION_1,
                UddiRegistryImpl.MICROSOFT_TEST_VERSION_1, UddiRegistryImpl.IBM_REAL_VERSION_1,
                UddiRegistryImpl.IBM_TEST_VERSION_1, UddiRegistryImpl.IXRETIA_STANDARD_REGISTRY}) {
            assertTrue(builtIn.getName(), known.contains(builtIn));
        }
        assertFalse(known.contains(registry));
        service.addKnownUddiRegistry(registry);
        assertTrue(Arrays.asList(service.getKnownUddiRegistries()).contains(registry));
    }

    @Test
    public void addChecksTheFieldsAndPortsAndRefusesAKnownRegistry() throws Exception {
        assertEquals("Provided registry or one of its fields is null.",
            failure(() -> service.addKnownUddiRegistry(new UddiRegistry())).getMessage());
        String dead = deadUrl();
        // Dead ports make the add fail with code 4 before anything is stored.
        assertEquals(4, failure(() -> service.addKnownUddiRegistry(new UddiRegistry("Dead", 2, null, dead, dead))).code);
        assertTrue(service.addKnownUddiRegistry(registry));
        assertFalse(service.addKnownUddiRegistry(registry));
    }

    @Test
    public void onlyAnAdministratorRemovesARegistry() throws Exception {
        service.addKnownUddiRegistry(registry);
        // With no invoker set, removal is refused as unauthorised; a non-administrator invoker
        // gets the second message, and an invoker named in the administrators list succeeds.
        assertEquals("Unauthorized user can't remove well known UDDI registry!",
            failure(() -> service.removeKnownUddiRegistry(registry)).getMessage());
        System.setProperty("wasp.invoker", "guest");
        System.setProperty("wasp.administrators", "admin");
        assertEquals("Only service administrator has permission to remove a well known UDDI registry!",
            failure(() -> service.removeKnownUddiRegistry(registry)).getMessage());
        System.setProperty("wasp.invoker", "admin");
        service.removeKnownUddiRegistry(registry);
        // After a restart the registry is still gone, so the removal was also saved.
        startService();
        assertNull(UddiRegistryImpl.getKnownRegistry(registry));
    }

    @Test
    public void checkFindsLivePortsAndThenTheWellKnownTModels() throws Exception {
        // Check 1 needs only live ports, while check 2 fails until initializeRegistry has
        // published the well-known tModels.
        service.checkUddiRegistry(registry, 1);
        assertEquals("Unable to find ixretia-com:wasp-server well known tModel!",
            failure(() -> service.checkUddiRegistry(registry, 2)).getMessage());
        service.initializeRegistry(account, profile);
        service.checkUddiRegistry(registry, 2);
        assertEquals("Unknown check method.", failure(() -> service.checkUddiRegistry(registry, 3)).getMessage());

        String dead = deadUrl();
        // The inquiry port is tested first, so with both ports dead the message names the inquiry
        // port; with a live inquiry port it names the publishing port.
        WsDiscoveryException noInquiry = failure(() -> service.checkUddiRegistry(new UddiRegistry("Dead", 2, null, dead, dead), 1));
        assertEquals(4, noInquiry.code);
        assertTrue(noInquiry.getMessage(), noInquiry.getMessage().startsWith("Unable to access registry inquiry port"));
        WsDiscoveryException noPublishing =
            failure(() -> service.checkUddiRegistry(new UddiRegistry("Half", 2, null, registry.inquiryUrl, dead), 1));
        assertEquals(4, noPublishing.code);
        assertTrue(noPublishing.getMessage(), noPublishing.getMessage().startsWith("Unable to access registry publishing port"));
    }

    @Test
    public void initializeFindsTheTModelsOnASecondRun() throws Exception {
        TModelInfo[] first = service.initializeRegistry(account, profile).tModelInfos;
        TModelInfo[] second = service.initializeRegistry(account, profile).tModelInfos;
        // The three tModels come back in this order, and the second run returns the same keys,
        // which shows they were found and not published again.
        String[] names = {"ixretia-com:wasp-server", "WASP Server", "ixretia-org:soap"};
        assertEquals(names.length, first.length);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], first[i].name);
            assertEquals(names[i], second[i].name);
            assertEquals(first[i].uuid, second[i].uuid);
        }
        // A wrong password fails as a code 2 UDDI error that carries the registry's errno, which
        // the test expects to be 10150.
        WsDiscoveryException refused = failure(
            () -> service.initializeRegistry(new UddiAccount(registry, "publisher", "wrong"), profile));
        assertEquals(2, refused.code);
        assertEquals(10150, refused.uddiErrno);
    }

    @Test
    public void webService2UddiPublishesTheTModelAndTheBusiness() throws Exception {
        WsDiscoveryRecord published = service.webService2Uddi(account, wsdlUri, 2);
        assertEquals("urn:example:stock", published.tModelInfos[0].name);
        BusinessEntityInfo business = published.businessEntityInfos[0];
        assertEquals("StockQuote", business.name);
        assertEquals("StockQuoteService", business.businessServiceInfos[0].name);
        assertEquals(HTTP_AT, business.businessServiceInfos[0].bindingTemplateInfos[0].accessPoint);
        String stored = storedBusiness(business.key);
        // The stored business refers to the published tModel by its key.
        assertTrue(stored, stored.contains("tModelKey=\"" + published.tModelInfos[0].uuid + "\""));

        // Publishing the same WSDL again finds its tModel and returns the same key.
        TModelInfo found = service.webService2Uddi(account, wsdlUri, 2).tModelInfos[0];
        assertEquals("found, not saved again", published.tModelInfos[0].uuid, found.uuid);
        assertEquals("urn:example:stock", found.name);
        assertEquals("Unknown method for publishing into UDDI (method id is 5).",
            failure(() -> service.webService2Uddi(account, wsdlUri, 5)).getMessage());
        // An empty WSDL URI is refused the same as a null one, with a single message.
        assertEquals("Provided WSDL base URI can't be neither null nor empty string.",
            failure(() -> service.webService2Uddi(account, "", 1)).getMessage());
    }

    @Test
    public void webServiceInterface2UddiPublishesOnlyTheTModel() throws Exception {
        WsDiscoveryRecord published = service.webServiceInterface2Uddi(account, wsdlUri, 3);
        // The interface-only call publishes no business, so that field stays null.
        assertNull(published.businessEntityInfos);
        assertEquals("urn:example:stock", published.tModelInfos[0].name);
        assertTrue(published.tModelInfos[0].uuid.startsWith("uuid:"));
    }

    @Test
    public void customWebService2UddiUsesTheGivenKeyAndDescriptions() throws Exception {
        String key = service.webServiceInterface2Uddi(account, wsdlUri, 1).tModelInfos[0].uuid;
        // Because an existing tModel key is passed in, no tModel is published (the array is empty)
        // and the binding refers to that key; each of the three non-null descriptions appears in
        // the stored XML.
        WsDiscoveryRecord published = service.customWebService2Uddi(account, wsdlUri, 2, key, profile, null,
            new Ws2UddiCustomData("entity text", "service text", "binding text", null), true);
        assertEquals(0, published.tModelInfos.length);
        String stored = storedBusiness(published.businessEntityInfos[0].key);
        assertTrue(stored, stored.contains("<tModelInstanceInfo tModelKey=\"" + key + "\">"));
        for (String text : new String[] {"entity text", "service text", "binding text"}) {
            assertTrue(stored, stored.contains("<description>" + text + "</description>"));
        }
        assertEquals("Unable to publish web service into UDDI: Provided WSDL tModel key is invalid.",
            failure(() -> service.customWebService2Uddi(account, wsdlUri, 2, "key", profile, null, null, true)).getMessage());
    }

    @Test
    public void customWebService2UddiJoinsAnExistingBusinessOrService() throws Exception {
        BusinessEntityInfo first = service.webService2Uddi(account, wsdlUri, 2).businessEntityInfos[0];
        // Passing the existing business key with entity type 4 adds the service to that business,
        // which then holds two services under the same key.
        BusinessEntityInfo joined = service.customWebService2Uddi(account, wsdlUri, 2, null, profile,
            new TypedUuid(first.key, 4), null, true).businessEntityInfos[0];
        assertEquals(first.key, joined.key);
        assertEquals(2, joined.businessServiceInfos.length);

        String serviceKey = first.businessServiceInfos[0].key;
        // Passing the service key with entity type 8 adds bindings to that service; the record
        // reports the service alone, with two bindings and no business.
        WsDiscoveryRecord bound = service.customWebService2Uddi(account, wsdlUri, 2, null, profile,
            new TypedUuid(serviceKey, 8), null, true);
        assertNull(bound.businessEntityInfos);
        assertEquals(serviceKey, bound.businessServiceInfos[0].key);
        assertEquals(2, bound.businessServiceInfos[0].bindingTemplateInfos.length);
        String tModelKey = service.webServiceInterface2Uddi(account, wsdlUri, 1).tModelInfos[0].uuid;
        // A tModel key with Constants.TMODEL still yields a record with one business.
        assertEquals(1, service.customWebService2Uddi(account, wsdlUri, 2, null, profile,
            new TypedUuid(tModelKey, Constants.TMODEL), null, true).businessEntityInfos.length);
        // An empty entity key makes the typed UUID invalid.
        assertEquals("Unable to publish web service into UDDI: Provided typed UUID structure is not valid.",
            failure(() -> service.customWebService2Uddi(account, wsdlUri, 2, null, profile,
                new TypedUuid("", 8), null, true)).getMessage());
    }

    @Test
    public void hostedServicesAreFoundByTheServerTModels() throws Exception {
        // Before anything is published, the lookup fails because the server tModel cannot be
        // found.
        assertEquals("Unable to determine services published into UDDI: Unable to find ixretia-com:wasp-server well known tModel.",
            failure(() -> service.getServicesHostedByWaspServers(registry, null)).getMessage());
        BusinessEntityInfo ours = service.customWebService2Uddi(account, wsdlUri, 4, null, profile, null, null, true)
            .businessEntityInfos[0];
        BusinessEntityInfo other = service.webService2Uddi(account, wsdlUri, 2).businessEntityInfos[0];

        // With no profile, businesses from every server are returned, both the method 4 one and
        // the method 2 one; their order is not fixed, so they are compared as sets.
        BusinessEntityInfo[] all = service.getServicesHostedByWaspServers(registry, null).businessEntityInfos;
        assertEquals(2, all.length);
        assertEquals(new HashSet<>(Arrays.asList(ours.key, other.key)), new HashSet<>(Arrays.asList(all[0].key, all[1].key)));

        // With the profile, only the business published by the method 4 call with this profile is
        // returned, and its service has two bindings.
        BusinessEntityInfo[] hosted = service.getServicesHostedByWaspServers(registry, profile).businessEntityInfos;
        assertEquals(1, hosted.length);
        assertEquals(ours.key, hosted[0].key);
        BusinessServiceInfo hostedService = hosted[0].businessServiceInfos[0];
        assertEquals(2, hostedService.bindingTemplateInfos.length);
    }

    @Test
    public void anEndpointIsFoundWhereItIsPublished() throws Exception {
        BusinessEntityInfo ours = service.customWebService2Uddi(account, wsdlUri, 4, null, profile, null, null, true)
            .businessEntityInfos[0];
        // The lookup returns the business with only the binding whose access point matches.
        BusinessEntityInfo found = service.isWebServicePublished(registry, SOAP_AT, profile).businessEntityInfos[0];
        assertEquals(ours.key, found.key);
        assertEquals(1, found.businessServiceInfos[0].bindingTemplateInfos.length);
        assertEquals(SOAP_AT, found.businessServiceInfos[0].bindingTemplateInfos[0].accessPoint);

        // An unknown endpoint is not an error; it gives a record whose businessEntityInfos is
        // null.
        assertNull(service.isWebServicePublished(registry, "http://localhost:9/none", profile).businessEntityInfos);
        assertEquals("Service endpoint can't be null!",
            failure(() -> service.isWebServicePublished(registry, null, profile)).getMessage());
    }
}
