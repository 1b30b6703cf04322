/*
 * Checks that WsDiscoveryConstants.getString turns the publishing-method codes 0 to 4 into their
 * names and gives null for a code outside them.
 */
package com.ixretia.wasp.management.services.wsdiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class WsDiscoveryConstantsTest {

    @Test
    public void publishingMethodsHaveNames() {
        assertEquals("UNSPECIFIED", WsDiscoveryConstants.getString(0));
        assertEquals("UDDI_ORG_BEST_PRACTICE_1_05", WsDiscoveryConstants.getString(1));
        assertEquals("UDDI_ORG_BEST_PRACTICE_1_05_EXTENDED", WsDiscoveryConstants.getString(2));
        assertEquals("IXRETIA_APPROACH_1_0", WsDiscoveryConstants.getString(3));
        assertEquals("IXRETIA_APPROACH_1_0_EXTENDED", WsDiscoveryConstants.getString(4));
        // XML_FORMAT + 10 is expected to have no name, so getString must return null rather than
        // throw.
        assertNull(WsDiscoveryConstants.getString(WsDiscoveryConstants.XML_FORMAT + 10));
    }
}
