/*
 * Maps throwables to user-facing messages and reports them. getLabel picks the text: an HTTP error
 * uses the message parsed from its response body, network and Play services failures map to string
 * resources, and anything else gets the unknown-error string. showError shows that text in a long
 * Snackbar, logError forwards the throwable to the crash reporter, and isHttpCode checks a status
 * code.
 */
package com.melvobex.error;

import android.content.Context;
import android.view.View;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.material.snackbar.Snackbar;
import com.melvobex.R;
import com.melvobex.error.crash.CrashReporter;
import com.melvobex.util.PlayServicesUnavailableException;
import com.melvobex.util.RetrofitUtils;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutionException;

import retrofit2.HttpException;

public class ErrorHandler {

    /**
     * Status codes for callers to pass to isHttpCode.
     */
    public static final int CODE_401_UNAUTHORIZED = 401;
    public static final int CODE_410_GONE = 410;
    public static final int CODE_426_UPGRADE_REQUIRED = 426;
    public static final int CODE_429_TOO_MANY_REQUESTS = 429;

    private final Context context;
    private final CrashReporter crashReporter;
    private final RetrofitUtils retrofitUtils;

    public ErrorHandler(Context context, CrashReporter crashReporter, RetrofitUtils retrofitUtils) {
        this.context = context;
        this.crashReporter = crashReporter;
        this.retrofitUtils = retrofitUtils;
    }

    public void logError(Throwable e) {
        crashReporter.logException(e);
    }

    public String getLabel(Throwable e) {
        String errorLabel;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                errorLabel = retrofitUtils.getErrorResponse(httpException).message;
            } catch (Exception ex) {
                // Any failure while reading the error body falls back to the unknown-error string.
                errorLabel = context.getString(R.string.error_unknown);
            }
        } else if (e instanceof UnknownHostException || e instanceof SocketException) {
            errorLabel = context.getString(R.string.error_network);
        } else if (e instanceof SocketTimeoutException) {
            errorLabel = context.getString(R.string.error_network);
        } else if (e instanceof ExecutionException && e.getCause() instanceof ApiException && (((ApiException) e.getCause()).getStatusCode() == CommonStatusCodes.NETWORK_ERROR)) {
            // Reached only for an ExecutionException whose cause is an ApiException with the
            // NETWORK_ERROR status; other ApiException causes end in the unknown-error case.
            errorLabel = context.getString(R.string.error_network);
        } else if (e instanceof PlayServicesUnavailableException) {
            errorLabel = context.getString(R.string.error_play_services);
        } else {
            errorLabel = context.getString(R.string.error_unknown);
        }
        return errorLabel;
    }

    public boolean isHttpCode(Throwable e, int code) {
        // Returns false for any throwable that is not an HttpException, including null.
        return (e instanceof HttpException) && ((HttpException) e).code() == code;
    }

    private Snackbar makeSnackbar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        // Replaces the Snackbar's default background with the error color resource.
        snackbar.getView().setBackgroundResource(R.color.ticket_error);
        return snackbar;
    }

    public void showError(Throwable e, View view) {
        makeSnackbar(view, getLabel(e)).show();
    }
}
