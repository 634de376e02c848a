/*
 * Otto bus that delivers every post on the main thread, re-posting through a main-looper Handler
 * when called from another thread. It also ignores an unregister call for an object that is not
 * registered.
 */
package com.melvobex.util.otto;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

public class MainThreadBus extends Bus {

	private final Handler mainThread = new Handler(Looper.getMainLooper());

	@Override
	public void unregister(Object object) {
		try {
			super.unregister(object);
		} catch (IllegalArgumentException ignored) {
			// Unregistering an object that was never registered is ignored.
		}
	}

	@Override
	public void post(Object event) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			super.post(event);
		} else {
			// Re-enters post on the main thread, where the looper check then passes and the event
			// is delivered.
			mainThread.post(() -> post(event));
		}
	}
}
