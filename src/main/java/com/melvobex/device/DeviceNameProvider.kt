/*
 * Declares one source of the device's name as a string.
 */
package com.melvobex.device

interface DeviceNameProvider {
    fun getDeviceName(): String
}
