/*
 * Produces six-digit time-based one-time codes from an HMAC-SHA1 hash of a counter. generateTotp
 * hex-encodes the key's UTF-8 bytes and the counter. generateTOTP decodes both to bytes, hashes
 * them and truncates the hash to a decimal code. generateDynamicBarcode embeds that code in a
 * colon-separated string, and the window helpers derive the counter and timings from the system
 * clock in 30-second steps.
 */
package com.melvobex.common;

import java.lang.reflect.UndeclaredThrowableException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

public class Rfc6238 {

    public static final int TIME_STEP_IN_SECONDS = 30;

    /**
     * Index n holds ten to the power n, so codeDigits must be 0 to 8.
     */
    private static final int[] DIGITS_POWER = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    private Rfc6238() {
    }

    private static byte[] hmac_sha(String crypto, byte[] keyBytes, byte[] text) {
        try {
            Mac hmac = Mac.getInstance(crypto);
            SecretKeySpec macKey = new SecretKeySpec(keyBytes, "RAW");
            hmac.init(macKey);
            return hmac.doFinal(text);
        } catch (GeneralSecurityException gse) {
            throw new UndeclaredThrowableException(gse);
        }
    }

    private static byte[] hexStr2Bytes(String hex) {
        // The leading "10" keeps leading zero bytes through the BigInteger conversion, and its own
        // byte is then dropped: "00FF" becomes 0x1000FF, bytes 10 00 FF, and is returned as 00 FF.
        final byte[] bArray = new BigInteger("10" + hex, 16).toByteArray();
        final byte[] ret = new byte[bArray.length - 1];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = bArray[i + 1];
        }
        return ret;
    }

    private static String generateTOTP(String key,
                                       String time,
                                       int codeDigits) {
        String result;
        while (time.length() < 16)
            time = "0" + time;
        byte[] msg = hexStr2Bytes(time);
        byte[] k = hexStr2Bytes(key);
        byte[] hash = hmac_sha("HmacSHA1", k, msg);
        // The low four bits of the last byte pick an offset from 0 to 15, and with a 20-byte SHA-1
        // hash offset+3 stays in range.
        int offset = hash[hash.length - 1] & 0xf;
        // Masking the first byte with 0x7f clears the sign bit, so the modulo below stays
        // non-negative.
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);

        int otp = binary % DIGITS_POWER[codeDigits];
        result = Integer.toString(otp);
        // Pads with zeros on the left, so 4321 with six digits becomes 004321.
        while (result.length() < codeDigits) {
            result = "0" + result;
        }
        return result;
    }

    public static String generateTotp(long counter, String key) {
        String steps = Long.toHexString(counter).toUpperCase(Locale.US);
        key = ByteString.encodeUtf8(key).hex();
        while (steps.length() < 16) {
            steps = "0" + steps;
        }
        return Rfc6238.generateTOTP(key, steps, 6);
    }

    public static String generateDynamicBarcode(long currentTimeWindow, int ticketId, int eventId, int date, String code, int counter, String ticketCode) {
        String totp = generateTotp(currentTimeWindow, code + counter);
        return String.format(Locale.US, "TM:C:%d:%d:%d:%d:%d:%s:%s", eventId, ticketId, date, currentTimeWindow, counter, totp, ticketCode);
    }

    public static long getCurrentWindow() {
        // At 95,000 ms this gives 95 s, which is window 3.
        return System.currentTimeMillis() / 1000L / TIME_STEP_IN_SECONDS;
    }

    public static long getMillisUntilNextSecond() {
        return 1000L - System.currentTimeMillis() % 1000L;
    }

    public static long getSecondsUntilNextWindow() {
        // At 95 s the next window starts at 120 s, so this returns 25.
        return ((getCurrentWindow() + 1L) * TIME_STEP_IN_SECONDS) - (System.currentTimeMillis() / 1000L);
    }
}
