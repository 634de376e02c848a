/*
 * Single observer that discards the success value and any error.
 */
package com.melvobex.util.rx

import io.reactivex.observers.DisposableSingleObserver

class SilentSingleObserver<T> : DisposableSingleObserver<T>() {
    override fun onSuccess(o: T) {}
    override fun onError(e: Throwable) {}
}
