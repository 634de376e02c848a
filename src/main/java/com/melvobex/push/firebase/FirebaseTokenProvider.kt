/*
 * Supplies the Firebase Cloud Messaging registration token, blocking the calling thread until the
 * token task finishes.
 */
package com.melvobex.push.firebase

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.melvobex.push.TokenProvider

class FirebaseTokenProvider : TokenProvider {
    override fun getToken(): String = Tasks.await(FirebaseMessaging.getInstance().token)
}
