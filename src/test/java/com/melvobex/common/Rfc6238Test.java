/*
 * Checks Rfc6238 in three ways: its TOTP against the RFC 6238 SHA-1 vectors, the dynamic barcode
 * string built around a TOTP, and the 30-second window helpers against the system clock. The
 * expected barcode code comes from the local totp helper, which computes HMAC-SHA1 TOTP on its
 * own.
 */
package com.melvobex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class Rfc6238Test {

    /** RFC 6238, appendix B (SHA-1): the last six of its eight digits, leading zeros kept. */
    @Test
    public void totpMatchesTheRfcVectors() {
        String secret = "12345678901234567890";
        // The window is the Unix second divided by 30, so 59 / 30 = 1 is the counter of the first
        // vector.
        assertEquals("287082", Rfc6238.generateTotp(59L / 30, secret));
        assertEquals("081804", Rfc6238.generateTotp(1111111109L / 30, secret));
        assertEquals("353130", Rfc6238.generateTotp(20000000000L / 30, secret));
    }

    @Test
    public void barcodeCarriesTheTotpOfCodeAndCounter() throws Exception {
        // The expected TOTP is counted on the code 56789012 as window and keyed with the secret
        // followed by the 3 passed after it. The two ints 11 and 22 appear in the output in
        // reverse order.
        assertEquals("TM:C:22:11:20240301:56789012:3:" + totp(56789012L, "s3cret3") + ":ABC123",
                Rfc6238.generateDynamicBarcode(56789012L, 11, 22, 20240301, "s3cret", 3, "ABC123"));
    }

    @Test
    public void windowsLastThirtySeconds() {
        // Reading the clock before and after brackets the call, so the test holds even when a
        // window boundary passes during it.
        long before = System.currentTimeMillis() / 30_000L;
        long window = Rfc6238.getCurrentWindow();
        long after = System.currentTimeMillis() / 30_000L;
        assertTrue(before <= window && window <= after);

        long seconds = Rfc6238.getSecondsUntilNextWindow();
        assertTrue("seconds " + seconds, seconds >= 0 && seconds <= 30);
        long millis = Rfc6238.getMillisUntilNextSecond();
        // The accepted range is 1 to 1000, so a zero wait until the next second fails the test.
        assertTrue("millis " + millis, millis >= 1 && millis <= 1000);
    }

    /** RFC 6238 with HMAC-SHA1 over the 8-byte window, the UTF-8 secret as key, six digits. */
    private static String totp(long window, String secret) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(window).array());
        // Dynamic truncation takes the low 4 bits of the last byte as an offset (0 to 15), reads 4
        // bytes big-endian and masks the sign bit. Then % 1_000_000 with %06d keeps leading zeros,
        // as in "081804".
        int binary = ByteBuffer.wrap(hash, hash[hash.length - 1] & 0xf, 4).getInt() & 0x7fffffff;
        return String.format(Locale.US, "%06d", binary % 1_000_000);
    }
}
