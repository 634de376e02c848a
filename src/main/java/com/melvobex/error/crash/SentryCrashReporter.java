/*
 * Sends app errors and activity to Sentry. The constructor initialises the global Sentry client,
 * adds default tags and then registers on the Otto bus. From then on, login, logout, API-call and
 * screen events arrive as subscriber callbacks that set the Sentry user or record breadcrumbs.
 * logException drops exceptions judged unactionable and selected HTTP codes, and turns server
 * error bodies into breadcrumbs and messages before capturing the throwable. All state lives in
 * the shared Sentry context, which logout wipes and re-tags.
 */
package com.melvobex.error.crash;

import android.content.Context;
import android.os.Build;
import android.os.DeadSystemException;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.melvobex.api.event.AfterApiCallEvent;
import com.melvobex.api.event.BeforeApiCallEvent;
import com.melvobex.api.model.ErrorResponse;
import com.melvobex.api.model.User;
import com.melvobex.error.ErrorHandler;
import com.melvobex.ui.event.StartingScreenEvent;
import com.melvobex.ui.event.StoppedScreenEvent;
import com.melvobex.user.UserManager;
import com.melvobex.util.RetrofitUtils;

import io.reactivex.exceptions.CompositeException;
import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;
import io.sentry.event.Breadcrumb;
import io.sentry.event.BreadcrumbBuilder;
import io.sentry.event.Event;
import io.sentry.event.EventBuilder;
import io.sentry.event.UserBuilder;
import io.sentry.event.interfaces.ExceptionInterface;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.SSLException;

import okhttp3.internal.http2.ConnectionShutdownException;

import retrofit2.HttpException;

public class SentryCrashReporter extends CrashReporter {

	private static final String CATEGORY_API = "api";
	private static final String CATEGORY_UI = "ui";
	private static final String CATEGORY_MISC = "misc";

	private static final String DATA_KEY_URL = "url";
	private static final String DATA_KEY_METHOD = "method";
	private static final String DATA_KEY_STATUS_CODE = "status_code";
	private static final String DATA_KEY_REQUEST_BODY = "request_body";
	private static final String DATA_KEY_RESPONSE_BODY = "response_body";

	private final RetrofitUtils retrofitUtils;

	/**
	 * Order matters here. Sentry.init must run before the context is tagged, and bus registration
	 * comes last so no callback reaches an uninitialised client.
	 */
	public SentryCrashReporter(Context context, String sentryUrl, Bus bus, RetrofitUtils retrofitUtils) {
		this.retrofitUtils = retrofitUtils;
		Sentry.init(sentryUrl, new AndroidSentryClientFactory(context));
		setDefaultSentryTags();
		bus.register(this);
	}

	/**
	 * Attaches the user's id, email and label to every later Sentry event until logout clears the
	 * context.
	 */
	@Subscribe
	public void onLoggedIn(UserManager.LoggedInEvent event) {
		User user = event.user;
		Sentry.getContext().setUser(new UserBuilder()
				.setId(String.valueOf(user.getId()))
				.setEmail(user.getEmail())
				.setUsername(user.getLabel())
				.build());

	}

	private void setDefaultSentryTags() {
		Sentry.getContext().addTag("play_services", String.valueOf(GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE));
		Sentry.getContext().addTag("locale", Locale.getDefault().toString());
	}

	/**
	 * clearContext drops user, tags and breadcrumbs together, so the default tags have to be added
	 * again right after.
	 */
	@Subscribe
	public void onLoggedOut(UserManager.LoggedOutEvent event) {
		Sentry.clearContext();
		setDefaultSentryTags();
	}

	/**
	 * Take a 404 HttpException whose body parses with silent false and a non-empty message. A misc
	 * breadcrumb holding the debug message is recorded, then an ERROR event carrying the server
	 * message is captured, then the throwable itself is captured as a second event. A silent body,
	 * a filtered code or an unactionable exception captures nothing.
	 */
	@Override
	public void logException(Throwable throwable) {

		if (isUnactionableException(throwable)) {
			return;
		}

		if (throwable instanceof HttpException) {
			HttpException exception = (HttpException)throwable;
			if (isUnactionableResponseCode(exception.code())) {
				return;
			}
			// A missing error body is swallowed so the bare throwable is still captured below.
			try {
				ErrorResponse errorResponse = retrofitUtils.getErrorResponse(exception);
				if (errorResponse.silent) {
					return;
				}
				logBreadcrumb(errorResponse.debugMessage);
				if (!TextUtils.isEmpty(errorResponse.message)) {
					EventBuilder sentryEvent = new EventBuilder()
							.withMessage(errorResponse.message)
							.withLevel(Event.Level.ERROR)
							.withSentryInterface(new ExceptionInterface(throwable));
					Sentry.capture(sentryEvent);
				}
			} catch (RetrofitUtils.MissingErrorResponseBodyException ignored) {
			}
		}

		Sentry.capture(throwable);
	}

	/**
	 * This is static and public, so callers outside the reporter can apply the same filter. The
	 * first matching branch wins. An IOException counts only when its message equals one of the
	 * four listed strings exactly, and an ApiException only for the NETWORK_ERROR or
	 * INTERNAL_ERROR status.
	 */
	public static boolean isUnactionableException(Throwable throwable) {
		boolean unactionable = false;

		// A composite counts as unactionable if any inner exception does. For example, an
		// IllegalStateException paired with an UnknownHostException yields true.
		if (throwable instanceof CompositeException) {
			List<Throwable> exceptions = ((CompositeException) throwable).getExceptions();
			for (int i = 0; i < exceptions.size(); i++) {
				unactionable = unactionable || isUnactionableException(exceptions.get(i));
			}
		} else if (throwable instanceof ExecutionException) {
			// Returns the verdict for the cause directly, skipping the later DeadSystemException
			// check. A null cause matches no branch and yields false.
			return isUnactionableException(throwable.getCause());
		} else if (throwable instanceof UnknownHostException) {
			unactionable = true;
		} else if (throwable instanceof InterruptedIOException) {
			unactionable = true;
		} else if (throwable instanceof SSLException) {
			unactionable = true;
		} else if (throwable instanceof ConnectionShutdownException) {
			unactionable = true;
		} else if (throwable instanceof CertificateException) {
			unactionable = true;
		} else if (throwable instanceof CertPathValidatorException) {
			unactionable = true;
		} else if (throwable instanceof SocketException) {
			unactionable = true;
		} else if (throwable instanceof IOException && "SERVICE_NOT_AVAILABLE".equals(throwable.getMessage())) {
			unactionable = true;
		} else if (throwable instanceof IOException && "MISSING_INSTANCEID_SERVICE".equals(throwable.getMessage())) {
			unactionable = true;
		} else if (throwable instanceof IOException && "TOO_MANY_REGISTRATIONS".equals(throwable.getMessage())) {
			unactionable = true;
		} else if (throwable instanceof IOException && "AUTHENTICATION_FAILED".equals(throwable.getMessage())) {
			unactionable = true;
		} else if (throwable instanceof ApiException && ((ApiException)throwable).getStatusCode() == CommonStatusCodes.NETWORK_ERROR) {
			unactionable = true;
		} else if (throwable instanceof ApiException && ((ApiException)throwable).getStatusCode() == CommonStatusCodes.INTERNAL_ERROR) {
			unactionable = true;
		}

		// DeadSystemException exists only from API level N onward, so this test is guarded by the
		// SDK version.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			unactionable = unactionable || throwable instanceof DeadSystemException;
		}

		return unactionable;
	}

	/**
	 * Matches the ErrorHandler codes for unauthorized, gone, upgrade required and too many
	 * requests. An HttpException with any of these codes is dropped before any breadcrumb is
	 * recorded.
	 */
	private boolean isUnactionableResponseCode(int code) {
		return code == ErrorHandler.CODE_401_UNAUTHORIZED || code == ErrorHandler.CODE_410_GONE || code == ErrorHandler.CODE_426_UPGRADE_REQUIRED || code == ErrorHandler.CODE_429_TOO_MANY_REQUESTS;
	}

	@Override
	@Subscribe
	public void onBeforeApiCall(BeforeApiCallEvent event) {
		// The url and method also go in as structured data, so a later crash shows which call was
		// in flight.
		Sentry.getContext().recordBreadcrumb(new BreadcrumbBuilder()
				.setMessage(formatBeforeApiCallEvent(event))
				.setData(getData(event))
				.setCategory(CATEGORY_API)
				.setType(Breadcrumb.Type.HTTP)
				.build());
	}

	private Map<String, String> getData(BeforeApiCallEvent event) {
		Map<String, String> result = new HashMap<>();
		result.put(DATA_KEY_URL, event.url);
		result.put(DATA_KEY_METHOD, event.method);
		return result;
	}

	@Override
	@Subscribe
	public void onAfterApiCall(AfterApiCallEvent event) {
		Sentry.getContext().recordBreadcrumb(new BreadcrumbBuilder()
				.setMessage(formatAfterApiCallEvent(event))
				.setData(getData(event))
				.setCategory(CATEGORY_API)
				.setType(Breadcrumb.Type.HTTP)
				.build());
	}

	/**
	 * Bodies are added only when non-null, so the map holds three to five entries. The status code
	 * is stored as its decimal string.
	 */
	private Map<String, String> getData(AfterApiCallEvent event) {
		Map<String, String> result = new HashMap<>();
		result.put(DATA_KEY_URL, event.url);
		result.put(DATA_KEY_METHOD, event.method);
		result.put(DATA_KEY_STATUS_CODE, String.valueOf(event.code));
		if (event.requestBody != null) {
			result.put(DATA_KEY_REQUEST_BODY, event.requestBody);
		}
		if (event.responseBody != null) {
			result.put(DATA_KEY_RESPONSE_BODY, event.responseBody);
		}
		return result;
	}

	@Override
	@Subscribe
	public void onStartingScreen(StartingScreenEvent event) {
		// Screen start and stop are both NAVIGATION breadcrumbs in the ui category. They differ
		// only by the STARTING or STOPPED prefix from the base formatter.
		Sentry.getContext().recordBreadcrumb(new BreadcrumbBuilder()
				.setMessage(formatStartingScreenEvent(event))
				.setCategory(CATEGORY_UI)
				.setType(Breadcrumb.Type.NAVIGATION)
				.build());
	}

	@Override
	@Subscribe
	public void onStoppedScreen(StoppedScreenEvent event) {
		Sentry.getContext().recordBreadcrumb(new BreadcrumbBuilder()
				.setMessage(formatStoppedScreenEvent(event))
				.setCategory(CATEGORY_UI)
				.setType(Breadcrumb.Type.NAVIGATION)
				.build());

	}

	@Override
	public void logBreadcrumb(String message) {
		// A null message is replaced by an empty string, so logException can pass a missing
		// debugMessage as it is.
		Sentry.getContext().recordBreadcrumb(new BreadcrumbBuilder()
				.setMessage(message != null ? message : "")
				.setCategory(CATEGORY_MISC)
				.setType(Breadcrumb.Type.DEFAULT)
				.build());
	}

}
