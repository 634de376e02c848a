/*
 * Tests the signature header: its exact format and HMAC value for a fixed clock, user, token and
 * device id, and that credentials survive a save into the secure store and go on clear. Each
 * signature() call builds a new instance over the same preferences-backed store, so a fresh
 * instance sees what an earlier one saved.
 */
package com.melvobex.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.melvobex.cache.PreferencesDiskCache;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.Clock;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;

@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    private static final String TS = "2024-03-01T12:34:56.789Z";
    /**
     * Appended to the token to form the HMAC key used for the expected values.
     */
    private static final String KEY_PARTS = "<KEY_PART_1><KEY_PART_2><KEY_PART_3>";

    private final SecureStore store = new SecureStore(
            new PreferencesDiskCache(RuntimeEnvironment.getApplication(), new Gson(), "signature-test"));

    private Signature signature() {
        // A fixed clock and device id make the ts and d fields, and so the signature, repeatable.
        return new Signature(store, Clock.fixed(Instant.parse(TS), ZoneOffset.UTC), () -> "device-1");
    }

    @Test
    public void headerSignsItsFieldsWithTheToken() throws Exception {
        Signature signature = signature();
        signature.set(42, "to:ken");

        // The signed message is the field values joined with no separator: userid 42, version 8,
        // ts and device give "428" + TS + "device-1".
        assertEquals("MYTM-HMAC-SHA256 userid=42 v=8 ts=" + TS + " d=device-1 sign="
                + hmac("to:ken" + KEY_PARTS, "428" + TS + "device-1"), signature.getHeader(8));
        // Before version 6 the device id takes no part.
        assertEquals("MYTM-HMAC-SHA256 userid=42 v=5 ts=" + TS + " sign="
                + hmac("to:ken" + KEY_PARTS, "425" + TS), signature.getHeader(5));
    }

    @Test
    public void credentialsAreSavedAndCleared() {
        // A fresh store holds no credentials, so there is no header.
        assertNull(signature().getHeader(8));

        Signature signature = signature();
        signature.set(42, "to:ken");
        signature.save();
        assertEquals(signature.getHeader(8), signature().getHeader(8));

        signature.clear();
        assertNull(signature.getHeader(8));
        // clear removes the saved copy too, not only the one held in memory.
        assertNull(signature().getHeader(8));
    }

    private static String hmac(String key, String message) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // Lowercase hex of the 32-byte digest, 64 characters, as the header carries it.
        return ByteString.of(mac.doFinal(message.getBytes(StandardCharsets.UTF_8))).hex();
    }
}
