/*
 * Writes every exception, API call, screen change and breadcrumb to the Timber log with no
 * filtering and no remote service. Registering on the Otto bus in the constructor makes the four
 * subscriber hooks fire for posted events.
 */
package com.melvobex.error.crash;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.melvobex.api.event.AfterApiCallEvent;
import com.melvobex.api.event.BeforeApiCallEvent;
import com.melvobex.api.model.ErrorResponse;
import com.melvobex.ui.event.StartingScreenEvent;
import com.melvobex.ui.event.StoppedScreenEvent;
import com.melvobex.util.RetrofitUtils;

import retrofit2.HttpException;

import timber.log.Timber;

public class TimberCrashReporter extends CrashReporter {

	private final RetrofitUtils retrofitUtils;

	public TimberCrashReporter(Bus bus, RetrofitUtils retrofitUtils) {
		this.retrofitUtils = retrofitUtils;
		bus.register(this);
	}

	@Override
	public void logException(Throwable throwable) {
		// For HTTP failures the server's debug message is logged first. Any failure while parsing
		// the body is swallowed, so the exception itself still reaches the error-level log.
		if (throwable instanceof HttpException) {
			HttpException exception = (HttpException)throwable;
			try {
				ErrorResponse errorResponse = retrofitUtils.getErrorResponse(exception);
				Timber.d("Error debug message: %s", errorResponse.debugMessage);
			} catch (Exception ignored) {
			}
		}
		Timber.e(throwable);
	}

	@Override
	@Subscribe
	public void onBeforeApiCall(BeforeApiCallEvent event) {
		Timber.d(formatBeforeApiCallEvent(event));
	}

	@Override
	@Subscribe
	public void onAfterApiCall(AfterApiCallEvent event) {
		Timber.d(formatAfterApiCallEvent(event));
	}

	@Override
	@Subscribe
	public void onStartingScreen(StartingScreenEvent event) {
		Timber.d(formatStartingScreenEvent(event));
	}

	@Override
	@Subscribe
	public void onStoppedScreen(StoppedScreenEvent event) {
		Timber.d(formatStoppedScreenEvent(event));
	}

	@Override
	public void logBreadcrumb(String message) {
		Timber.d(message);
	}
}
