/*
 * Checks the key=value configuration text that MapDescription parses. Pairs are split on ':',
 * values are read with or without defaults, comma-separated values are read as lists, and the
 * pairs are serialized back to the same text.
 */
package com.normetec.prismandroid;

import com.normetec.prismcentralvaadin.config.PrismConfigurationError;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MapDescriptionTest {

    @Test
    void lectureEtEcritureClefValeur() {
        MapDescription m = MapDescription.parse("ldap.host=localhost:port=389:ssl=non:natures=A,B");
        assertEquals("localhost", m.getString("ldap.host"));
        assertEquals(389, m.getInt("port", 0));
        // The text "non" is read as false, so the default true is not used; a key that is absent
        // returns the default.
        assertFalse(m.getBoolean("ssl", true));
        assertTrue(m.getBoolean("absent", true));
        assertEquals(Arrays.asList("A", "B"), m.getList("natures"));
        assertEquals("ldap.host=localhost:port=389:ssl=non:natures=A,B", m.serialize());
        assertEquals(m.serialize(";"), m.toString(";"));
        // Only the reads that take a default fall back. getString on a missing key throws
        // PrismConfigurationError rather than returning null.
        assertThrows(PrismConfigurationError.class, () -> m.getString("ldap.user"));
    }
}
