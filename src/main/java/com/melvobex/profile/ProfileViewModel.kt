/*
 * Feeds the profile screen by delegating to UserManager, DeviceRepo and WalletManager, passing
 * logout and refresh calls straight through.
 */
package com.melvobex.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.melvobex.api.model.Device
import com.melvobex.api.model.User
import com.melvobex.device.DeviceRepo
import com.melvobex.user.UserManager
import com.melvobex.wallet.WalletManager

import io.reactivex.Completable
import io.reactivex.Observable

class ProfileViewModel(private val userManager: UserManager,
                       private val deviceRepo: DeviceRepo,
                       private val walletManager: WalletManager)
    : ViewModel() {

    /**
     * The getter reads userManager.user anew on every access.
     */
    val user: Observable<User>
        get() = userManager.user

    fun logout() {
        userManager.logout()
    }

    /**
     * Returns the Completable unsubscribed, so the caller chooses the thread and lifetime.
     */
    fun refreshUser(): Completable {
        return userManager.refreshUser()
    }

    val device: LiveData<Device>
        get() = deviceRepo.device

    // Number of upcoming wallet entries that hold at least one ticket with a secure code
    val secureTicketCount: Int
        get() = walletManager.wallet.map { walletItems ->
            walletItems.future.count { entry ->
                entry.tickets.any { ticket ->
                    ticket.secureCode
                }
            }
        }.blockingFirst(0)

    /**
     * Any new value reaches observers through the device LiveData.
     */
    fun refreshDevice() {
        deviceRepo.refresh()
    }

}
