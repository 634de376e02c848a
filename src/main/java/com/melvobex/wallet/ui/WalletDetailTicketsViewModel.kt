/*
 * ViewModel that exposes the user manager's user Observable and the device repository's device
 * LiveData, re-reading each on every access, and passes refreshDevice calls straight to the
 * repository.
 */
package com.melvobex.wallet.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.melvobex.api.model.Device
import com.melvobex.api.model.User
import com.melvobex.device.DeviceRepo
import com.melvobex.user.UserManager
import io.reactivex.Observable

class WalletDetailTicketsViewModel(
    private val userManager: UserManager,
    private val deviceRepo: DeviceRepo
) : ViewModel() {
    val user: Observable<User> get() = userManager.user
    val device: LiveData<Device> get() = deviceRepo.device

    fun refreshDevice() {
        deviceRepo.refresh()
    }
}
