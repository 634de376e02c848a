/*
 * Returns the Firebase Installations ID as the device id, blocking until ready; Tasks.await throws
 * on failure or when called on the main thread.
 */
package com.melvobex.security.firebase

import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.melvobex.error.ErrorHandler
import com.melvobex.security.DeviceIdProvider

class FirebaseDeviceIdProvider(val errorHandler: ErrorHandler) : DeviceIdProvider {
    override fun getDeviceId(): String = Tasks.await(FirebaseInstallations.getInstance().id)
}
