/*
 * OkHttp interceptor that adds authorization, language and user-agent headers to each outgoing
 * request and reports each call on an Otto bus. A BeforeApiCallEvent is posted before the call and
 * an AfterApiCallEvent after it. Failed responses also carry the captured request and response
 * bodies. Status 426 posts an AppObsoleteEvent, and status 401 posts a logout request; the server
 * message is passed along only when the error code is 1007.
 */
package com.melvobex.api;

import com.squareup.otto.Bus;
import com.melvobex.BuildConfig;
import com.melvobex.api.event.AfterApiCallEvent;
import com.melvobex.api.event.BeforeApiCallEvent;
import com.melvobex.api.model.ErrorResponse;
import com.melvobex.app.event.AppObsoleteEvent;
import com.melvobex.error.ErrorHandler;
import com.melvobex.security.Signature;
import com.melvobex.user.UserManager;
import com.melvobex.util.DeviceDetails;
import com.melvobex.util.RetrofitUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class TicketInterceptor implements Interceptor {

    private final static String HEADER_AUTHORIZATION = "Authorization";

    private final static String HEADER_USER_AGENT = "User-Agent";
    private final static String HEADER_ACCEPT_LANGUAGE = "Accept-Language";
    /**
     * Filled in as app id/version code/version name (manufacturer model; Android/release), e.g.
     * "com.melvobex/230790940/8.16 (Maker Phone; Android/13)".
     */
    private final static String USER_AGENT = "%s/%d/%s (%s %s; Android/%s)";

    private final Bus bus;
    private final Signature signature;
    private final RetrofitUtils retrofitUtils;
    private final String userAgent;

    public TicketInterceptor(DeviceDetails deviceDetails, Bus bus, Signature signature, RetrofitUtils retrofitUtils) {
        this.bus = bus;
        this.signature = signature;
        this.retrofitUtils = retrofitUtils;

        // Built once per interceptor because none of its inputs change; Locale.US keeps the
        // version code in ASCII digits whatever the device locale is.
        userAgent = String.format(Locale.US, USER_AGENT, BuildConfig.APPLICATION_ID, BuildConfig.VERSION_CODE,
                BuildConfig.VERSION_NAME, deviceDetails.manufacturer, deviceDetails.model, deviceDetails.release);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Inform listeners of new API call
        bus.post(new BeforeApiCallEvent(request.method(), request.url().toString()));
        Request.Builder builder = request.newBuilder();

        // Authorization is added only when the signature yields a header for the current API
        // version; a null token sends the request without one.
        String authToken = signature.getHeader(ApiService.Companion.getVersion());
        if (authToken != null) {
            builder.addHeader(HEADER_AUTHORIZATION, authToken);
        }
        // Only the language part of the default locale is sent, e.g. "de" for German (Germany).
        builder.addHeader(HEADER_ACCEPT_LANGUAGE, Locale.getDefault().getLanguage());
        builder.addHeader(HEADER_USER_AGENT, userAgent);
        Response response = chain.proceed(builder.build());

        // Both stay null for successful responses, so listeners get bodies only for failed calls.
        String requestBody = null;
        String responseBody = null;

        if (!response.isSuccessful()) {
            if (request.body() != null) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                requestBody = buffer.readUtf8();
            }
            if (response.body() != null) {
                // Error responses cannot be read twice, copy them
                responseBody = copy(response.body()).string();
            }
        }

        // Posted after every call and before the status checks, so listeners see the call even
        // when it ends in a logout.
        bus.post(new AfterApiCallEvent(request.method(), request.url().toString(), response.code(), requestBody, responseBody));

        // Check for status 426 "UPGRADE_REQUIRED"
        if (response.code() == ErrorHandler.CODE_426_UPGRADE_REQUIRED) {
            bus.post(new AppObsoleteEvent());
        }

        // Check for 401 "UNAUTHORIZED"
        else if (response.code() == ErrorHandler.CODE_401_UNAUTHORIZED) {
            try {
                // Only error code 1007 forwards the server message to the logout; any other code
                // logs out with no message.
                ErrorResponse errorResponse = retrofitUtils.getErrorResponse(response.body());
                if (errorResponse.code == ErrorResponse.CODE_1007_TOO_MANY_DEVICES) {
                    bus.post(new UserManager.LogoutRequestedEvent(errorResponse.message));
                } else {
                    bus.post(new UserManager.LogoutRequestedEvent(null));
                }
            } catch (RetrofitUtils.MissingErrorResponseBodyException e) {
                // A 401 without a readable error body still logs the user out.
                bus.post(new UserManager.LogoutRequestedEvent(null));
            }
        }

        // The original response is returned, not the copy, so the caller can still read its body.
        return response;
    }

    /**
     * Caps both the bytes requested for the logged copy and the length it reports.
     */
    private final static long ERROR_RESPONSE_BODY_LIMIT = 256L;

    private ResponseBody copy(final ResponseBody body) throws IOException {
        // Works on a clone of the buffered bytes, leaving the original body unread for the 401
        // handling and the caller. The bytes are requested first, because nothing is buffered yet.
        body.source().request(ERROR_RESPONSE_BODY_LIMIT);
        final Buffer buffer = body.source().buffer().clone();

        // The reported length is the smaller of the real length and 256: a 1000-byte body reports
        // 256, an 80-byte body reports 80.
        return ResponseBody.create(
                body.contentType(),
                body.contentLength() > ERROR_RESPONSE_BODY_LIMIT ? ERROR_RESPONSE_BODY_LIMIT : body.contentLength(),
                buffer
        );
    }
}
