/*
 * Checks UddiRegistry's constructors and equality: names may be at most 64 characters, only
 * versions 1 and 2 are accepted, and equals and hashCode depend only on the last two arguments,
 * the URL pair.
 */
package org.ixretia.wasp.management.services.wsdiscovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class UddiRegistryTest {

    /**
     * Exactly 64 characters, the longest name that is accepted.
     */
    static final String SIXTY_FOUR = "0123456789012345678901234567890123456789012345678901234567890123";

    @Test
    public void namesUpToSixtyFourCharactersAreAccepted() {
        assertEquals(SIXTY_FOUR, new UddiRegistry(SIXTY_FOUR, 1, null, "i", "p").getName());
        try {
            new UddiRegistry(SIXTY_FOUR + "4", 1, null, "i", "p");
            fail("a name of 65 characters was accepted");
        } catch (WsDiscoveryException e) {
            // A name that is too long is refused with code 5 on the exception.
            assertEquals(5, e.code);
        }
    }

    @Test
    public void onlyVersionsOneAndTwoAreAccepted() {
        // The four-argument constructor takes the version first and has no name argument.
        assertEquals(2, new UddiRegistry(2, null, "i", "p").version);
        try {
            new UddiRegistry(3, null, "i", "p");
            fail("version 3 was accepted");
        } catch (WsDiscoveryException e) {
            assertEquals("Unknown registry version (3)!", e.getMessage());
        }
    }

    @Test
    public void registriesAreEqualByTheirUrlPair() {
        UddiRegistry registry = new UddiRegistry("one", 1, "w", "i", "p");
        // Name, version and third argument all differ, yet the two registries are equal because
        // their last two arguments match.
        UddiRegistry same = new UddiRegistry("two", 2, null, "i", "p");
        assertEquals(registry, same);
        // The hash is that of the two strings joined with an @ sign.
        assertEquals("i@p".hashCode(), same.hashCode());
        assertNotEquals(registry, new UddiRegistry("one", 1, "w", "i", "q"));
        // An empty first string gives hash 0 instead of the hash of "@p".
        assertEquals(0, new UddiRegistry("one", 1, "w", "", "p").hashCode());
        assertFalse(registry.equals(null));
        // equals returns false for null and for a registry from the no-argument constructor, and
        // throws in neither case.
        assertFalse(registry.equals(new UddiRegistry()));
    }
}
