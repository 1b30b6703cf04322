/*
 * Checks WellKnownTModelsImpl: id2Uuid resolves small IDs either to a fixed UUID table or to the
 * three keys given to the constructor, and the static tModelFactory builds the server tModel from
 * a WaspServerProfile. The second test searches the tModel's XML text, so it relies on the exact
 * key names and attribute order that toXML writes.
 */
package com.ixretia.wasp.management.services.wsdiscovery.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.ixretia.wasp.management.services.wsdiscovery.WaspServerProfile;
import org.ixretia.wasp.management.services.wsdiscovery.WsDiscoveryException;
import org.junit.Test;

public class WellKnownTModelsImplTest {

    @Test
    public void idsMapToTheTableOrToTheInstanceKeys() {
        WellKnownTModelsImpl tModels = new WellKnownTModelsImpl("soap", "mime", "wasp");
        // ID 1 is read from the fixed table and does not depend on the constructor arguments.
        assertEquals("uuid:68DE9E80-AD09-469D-8A37-088422BFBC36", tModels.id2Uuid(1));
        // IDs 7, 8 and 9 return the first, second and third constructor arguments, in that order.
        assertEquals("soap", tModels.id2Uuid(7));
        assertEquals("mime", tModels.id2Uuid(8));
        assertEquals("wasp", tModels.id2Uuid(9));
        try {
            // ID 10 is past the last ID handled, so a WsDiscoveryException with this message is
            // expected.
            tModels.id2Uuid(10);
            fail("id 10 was accepted");
        } catch (WsDiscoveryException e) {
            assertEquals("Unknown tModel ID.", e.getMessage());
        }
    }

    @Test
    public void theServerTModelCarriesTheProfile() {
        String wasp = "uuid:11111111-1111-1111-1111-111111111111";
        WaspServerProfile profile = new WaspServerProfile("http://host.example:6060/", null, "unknown");
        // The expected server ID is the decimal text of the hashCode of a second profile built
        // from the same arguments, so the test relies on equal arguments giving equal hash codes.
        String id = "" + new WaspServerProfile("http://host.example:6060/", null, "unknown").hashCode();
        String tModel = WellKnownTModelsImpl.tModelFactory(10, wasp, profile, true).toXML();
        // With the last argument true, the key passed as wasp becomes the tModelKey of a WASP
        // Server ID entry that holds the profile's ID.
        assertTrue(tModel, tModel.contains("tModelKey=\"" + wasp + "\" keyName=\"WASP Server ID\" keyValue=\"" + id + "\""));
        assertTrue(tModel, tModel.contains("keyName=\"waspServerId\" keyValue=\"" + id + "\""));
        // With this profile, secureBaseUrl is written as any and no version key appears.
        assertTrue(tModel, tModel.contains("keyName=\"secureBaseUrl\" keyValue=\"any\""));
        assertFalse(tModel, tModel.contains("keyName=\"version\""));
        // With false, the WASP Server ID entry is left out.
        assertFalse(WellKnownTModelsImpl.tModelFactory(10, wasp, profile, false).toXML().contains("WASP Server ID"));
        // A null key makes tModelFactory return null instead of a tModel.
        assertNull(WellKnownTModelsImpl.tModelFactory(10, null, profile, true));
    }
}
