package com.melvobex.api.model

import com.melvobex.api.ApiService

/**
 * @property v The API version.
 * @property email See documentation.
 * @property deviceId See documentation.
 * @property deviceName See documentation.
 * @property resetPhone See documentation.
 */
data class SigninRequest(val email: String, val deviceId: String, val deviceName: String, val resetPhone: Boolean) {

    /**
     * Declared in the body, so it is serialized but left out of equals, hashCode, toString and
     * copy.
     */
    val v: Int = ApiService.version

}
