/*
 * Abstraction that supplies a device identifier string, which Signature includes when signing.
 */
package com.melvobex.security

interface DeviceIdProvider {
    fun getDeviceId(): String
}
