/*
 * Tests the static table of known registries in UddiRegistryImpl and when its inquiryVersion1 and
 * inquiryVersion2 fields are filled. Entries are keyed by the inquiry and publishing URL pair, and
 * a registry that lacks either URL is not kept.
 */
package com.ixretia.wasp.management.services.wsdiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.ixretia.wasp.management.services.wsdiscovery.UddiRegistry;
import org.junit.Test;

public class UddiRegistryImplTest {

    @Test
    public void theTableIsKeyedByTheUrlPair() {
        UddiRegistryImpl registry = new UddiRegistryImpl("First", 1, null, "http://table.example/i", "http://table.example/p", false);
        UddiRegistryImpl renamed = new UddiRegistryImpl("Second", 2, null, "http://table.example/i", "http://table.example/p", false);
        try {
            // A second add with the same URL pair returns false, yet the later lookup returns that
            // second object.
            assertTrue(UddiRegistryImpl.addKnownRegistry(registry));
            assertFalse(UddiRegistryImpl.addKnownRegistry(renamed));
            // The lookup uses a plain UddiRegistry with no name and version 1, so neither the name
            // nor the version is part of the key.
            UddiRegistryImpl known = UddiRegistryImpl.getKnownRegistry(
                new UddiRegistry(1, null, "http://table.example/i", "http://table.example/p"));
            assertSame(renamed, known);
            assertEquals("Second", known.getName());
            assertFalse(known.equals(new UddiRegistry()));
        } finally {
            // Removing by the first object clears the entry stored by the second, and this keeps
            // the static table from leaking into other tests.
            UddiRegistryImpl.removeKnownRegistry(registry);
        }
        assertNull(UddiRegistryImpl.getKnownRegistry(registry));
    }

    @Test
    public void registriesWithoutBothUrlsAreNotKept() {
        assertFalse(UddiRegistryImpl.addKnownRegistry(new UddiRegistryImpl(1, null, "http://table.example/i", null, false)));
        // An empty inquiry URL counts as missing, the same as a null one.
        assertFalse(UddiRegistryImpl.addKnownRegistry(new UddiRegistryImpl(1, null, "", "http://table.example/p", false)));
        assertNull(UddiRegistryImpl.getKnownRegistry(new UddiRegistry(1, null, "", "http://table.example/p")));
    }

    @Test
    public void lookupsAreMadeOnlyForAWellFormedUrl() {
        // With the last flag true, a URL that is not well formed leaves the version 2 field null;
        // a version 1 registry fills only inquiryVersion1.
        UddiRegistryImpl registry = new UddiRegistryImpl(2, null, "not a url", "http://table.example/p", true);
        assertNull(registry.inquiryVersion2);
        assertNull(registry.getInquiryVersion1());
        UddiRegistryImpl version1 = new UddiRegistryImpl(1, null, "http://table.example/i", "http://table.example/p", true);
        assertNotNull(version1.inquiryVersion1);
        assertNull(version1.inquiryVersion2);
    }
}
