/*
 * Holds the current Device as LiveData, seeded at construction from the disk cache and replaced
 * either directly or by a network refresh. setDevice both publishes and persists, so a later
 * instance starts from the last saved device. Refresh failures are only logged and leave the value
 * unchanged.
 */
package com.melvobex.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melvobex.api.ApiService
import com.melvobex.api.model.Device
import com.melvobex.cache.DiskCache
import com.melvobex.error.ErrorHandler

import io.reactivex.observers.ResourceSingleObserver

class DeviceRepo(val diskCache: DiskCache, val apiService: ApiService, val errorHandler: ErrorHandler) {

    private val deviceData = MutableLiveData<Device>()
    val device: LiveData<Device> = deviceData

    init {
        // blockingGet blocks the constructing thread until the cache read ends, and setting value
        // directly must happen on the main thread.
        deviceData.value = diskCache.read(KEY_DEVICE, Device::class.java, null).blockingGet()
    }

    fun setDevice(device: Device) {
        // postValue allows calls from the observer's thread, and observers get the value later on
        // the main thread.
        deviceData.postValue(device)
        diskCache.write(device, KEY_DEVICE)
    }

    fun refresh() {
        apiService.getDevice().subscribe(object : ResourceSingleObserver<Device>() {
            override fun onSuccess(device: Device) {
                setDevice(device)
            }

            override fun onError(e: Throwable) {
                errorHandler.logError(e)
            }
        })
    }
}
