/*
 * Supplies the device's name from the DeviceName library.
 */
package com.melvobex.device

import com.jaredrummler.android.device.DeviceName

class AndroidDeviceNameProvider : DeviceNameProvider {
    override fun getDeviceName(): String = DeviceName.getDeviceName()
}
