/*
 * Builds an HMAC-SHA256 authorization header from a user id and token kept in a secure store. The
 * constructor loads the saved pair, set replaces it in memory only, save persists it and clear
 * wipes both. getHeader signs the current values with a timestamp and, from version 6, the device
 * id.
 */
package com.melvobex.security

import java.util.Locale
import org.threeten.bp.Clock
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter
import okio.ByteString
import timber.log.Timber

class Signature(
    private val secureStore: SecureStore,
    private val clock: Clock,
    private val deviceIdProvider: DeviceIdProvider
) {
    private val dateTimeFormatter = DateTimeFormatter.ofPattern(DATETIME_PATTERN, Locale.US)
    private var userid: Int = 0
    /**
     * While this is null, getHeader returns null without signing anything.
     */
    private var token: String? = null

    init {
        val apiData = secureStore.read(KEY_API_TOKEN)
        if (apiData?.isNotEmpty() == true) {
            // The stored value has the form "userid:token" and is split at the first colon, so the
            // token part may itself contain colons.
            userid = apiData.substring(0, apiData.indexOf(DELIMITER)).toInt()
            token = apiData.substring(apiData.indexOf(DELIMITER) + 1)
            Timber.d("Signature initalized: userid=$userid")
        }
    }

    fun getHeader(version: Int): String? {
        if (token == null) return null

        try {
            val deviceId = deviceIdProvider.getDeviceId()

            // mutableMapOf keeps insertion order, so the message and the header both list userid,
            // v, ts, then d; for example, userid 42 and version 6 give "426" followed by the
            // timestamp and the device id.
            val values = mutableMapOf<String, String>()
            values["userid"] = userid.toString()
            values["v"] = version.toString()
            values["ts"] = OffsetDateTime.now(clock).format(dateTimeFormatter)
            if (version >= 6) values["d"] = deviceId

            val message = values.values.joinToString("")
            Timber.d("Message=$message")
            // The HMAC key is the user token followed by the app's key parts
            val signature = doHmacSha256(token + KeyPart1.value + KeyPart2.value + KeyPart3.value, message)
            val header = values.map { it.key + "=" + it.value }.joinToString(" ")

            return "MYTM-HMAC-SHA256 $header sign=$signature"
        } catch (ex: Exception) {
            return null
        }
    }

    fun set(userid: Int, token: String?) {
        this.userid = userid
        this.token = token
        Timber.d("Signature set: userid=$userid")
    }

    fun save() {
        // Writes the same "userid:token" form that the init block parses.
        secureStore.write(KEY_API_TOKEN, "$userid$DELIMITER$token")
        Timber.d("Signature saved: userid=$userid")
    }

    fun clear() {
        set(0, null)
        secureStore.write(KEY_API_TOKEN, null)
    }

    fun doHmacSha256(key: String, message: String): String =
        ByteString.encodeUtf8(message).hmacSha256(ByteString.encodeUtf8(key)).hex()

    companion object {
        private const val DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        private const val KEY_API_TOKEN = "KEY_API_TOKEN"
        private const val DELIMITER = ":"
    }

    private object KeyPart1 {
        const val value = "<KEY_PART_1>"
    }

    private object KeyPart2 {
        const val value = "<KEY_PART_2>"
    }

    private object KeyPart3 {
        const val value = "<KEY_PART_3>"
    }
}
