/*
 * Completable observer that ignores both completion and any error, so failures pass silently.
 */
package com.melvobex.util.rx

import io.reactivex.observers.DisposableCompletableObserver

class SilentCompletableObserver : DisposableCompletableObserver() {
    override fun onComplete() {}
    override fun onError(e: Throwable) {}
}
