/*
 * Declares the backend's HTTP endpoints for Retrofit, which generates the implementation. Each
 * method becomes one request: @Path and @Query arguments fill the URL, and @Body objects are
 * serialized as the request body. A Single emits the parsed response, while a Completable only
 * signals success or error. Every path starts with "/", so Retrofit resolves it from the host root
 * of the base URL. The companion's version is read by SigninRequest for its v field.
 */
package com.melvobex.api

import com.melvobex.BuildConfig
import com.melvobex.api.model.AuthenticationRequest
import com.melvobex.api.model.AuthenticationResponse
import com.melvobex.api.model.ClaimTicketResponse
import com.melvobex.api.model.CreateOrderRequest
import com.melvobex.api.model.CreateOrderResponse
import com.melvobex.api.model.Device
import com.melvobex.api.model.Event
import com.melvobex.api.model.EventsResponse
import com.melvobex.api.model.OnboardingStepRequest
import com.melvobex.api.model.OnboardingStepResponse
import com.melvobex.api.model.OrderResponse
import com.melvobex.api.model.RegisterDeviceRequest
import com.melvobex.api.model.RegisterPhoneRequest
import com.melvobex.api.model.RegisterPhoneResponse
import com.melvobex.api.model.SearchResponse
import com.melvobex.api.model.SendTicketResponse
import com.melvobex.api.model.SigninRequest
import com.melvobex.api.model.SigninResponse
import com.melvobex.api.model.StartPaymentRequest
import com.melvobex.api.model.StartPaymentResponse
import com.melvobex.api.model.TrackEventsRequest
import com.melvobex.api.model.User
import com.melvobex.api.model.ValidateOrderRequest
import com.melvobex.api.model.ValidatePhoneRequest
import com.melvobex.api.model.ValidatedOrder
import com.melvobex.api.model.VenuesResponse
import com.melvobex.api.model.WalletEntry
import com.melvobex.api.model.WalletResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface needed by Retrofit.
 * The methods of this interface provide a 1:1 layer on top of the Melvobex APIs.
 * For documentation about the fields in the data model, please refer to the Melvobex documentation.
 */
@Suppress("SpellCheckingInspection", "unused")
interface ApiService {

    /* AUTHENTICATION */

    @POST("/authenticate")
    fun authenticate(@Body request: AuthenticationRequest): Single<AuthenticationResponse>

    /* DEVICE */

    @GET("/me/device")
    fun getDevice(): Single<Device>

    /**
     * Completable: the response body is not read; only the HTTP outcome is reported.
     */
    @POST("/me/devices")
    fun registerDevice(@Body request: RegisterDeviceRequest): Completable

    /**
     * No argument identifies the device, so the request carries only the path.
     */
    @DELETE("/me/devices")
    fun unregisterDevice(): Completable

    /* USER */

    @GET("/me")
    fun getUser(): Single<User>

    /**
     * Sends the whole User as the body and emits the User the server returns.
     */
    @PUT("/me")
    fun updateUser(@Body user: User): Single<User>

    /**
     * Shares the /me/phone path with registerPhone; PUT here and POST there select the operation,
     * and this one answers with a User.
     */
    @PUT("/me/phone")
    fun validatePhone(@Body request: ValidatePhoneRequest): Single<User>

    /* ONBOARDING */

    @POST("/onboardingstep")
    fun getNextOnboardingStep(@Body request: OnboardingStepRequest): Single<OnboardingStepResponse>

    /**
     * The authToken in the response is nullable, so callers must handle its absence.
     */
    @POST("/me/phone")
    fun registerPhone(@Body request: RegisterPhoneRequest): Single<RegisterPhoneResponse>

    /* EVENTS */

    @GET("/events?starred=true")
    fun getEvents(): Single<EventsResponse>

    /**
     * Overload of the starred listing: Retrofit appends the id as a query, e.g. venueId 7 gives
     * /events?venueid=7.
     */
    @GET("/events")
    fun getEvents(@Query("venueid") venueId: Int): Single<EventsResponse>

    /**
     * Both ids go into the path in venue-then-event order, the same pair EventId holds.
     */
    @GET("/events/{venueId}/{eventId}")
    fun getEvent(@Path("venueId") venueId: Int, @Path("eventId") eventId: Int): Single<Event>

    /**
     * Retrofit URL-encodes the term, so spaces or symbols in user input reach the server as one
     * query value.
     */
    @GET("/search")
    fun search(@Query("term") term: String): Single<SearchResponse>

    /* VENUES */

    @GET("/venues")
    fun getVenues(): Single<VenuesResponse>

    /* ORDERS */

    @GET("/orders/{orderToken}")
    fun getOrder(@Path("orderToken") orderToken: String): Single<OrderResponse>

    /**
     * The order calls below address an existing order by an orderToken string placed in the path.
     */
    @POST("/orders")
    fun createOrder(@Body request: CreateOrderRequest): Single<CreateOrderResponse>

    /**
     * Retrofit encodes the token, so it is sent as a single path segment.
     */
    @DELETE("/orders/{orderToken}")
    fun deleteOrder(@Path("orderToken") orderToken: String): Completable

    /**
     * Combines the order token in the path with a StartPaymentRequest body.
     */
    @POST("/orders/{orderToken}/paymentrequest")
    fun startPayment(@Path("orderToken") orderToken: String, @Body request: StartPaymentRequest): Single<StartPaymentResponse>

    @POST("/orders/{orderToken}/tickets")
    fun validateOrder(@Path("orderToken") orderToken: String, @Body request: ValidateOrderRequest): Single<ValidatedOrder>

    /* WALLET/TICKETS */

    @GET("/me/tickets")
    fun getWallet(): Single<WalletResponse>

    /**
     * The claim code travels URL-encoded in the path rather than in a body.
     */
    @PUT("/me/tickets/claim/{code}")
    fun claimTicket(@Path("code") code: String): Single<ClaimTicketResponse>

    /**
     * sendTicket (PUT) and returnTicket (DELETE) use the same URL; only the HTTP method tells the
     * server which action is meant.
     */
    @PUT("/me/tickets/send/{venueId}/{ticketId}")
    fun sendTicket(@Path("venueId") venueId: Int, @Path("ticketId") ticketId: Int): Single<SendTicketResponse>

    @DELETE("/me/tickets/send/{venueId}/{ticketId}")
    fun returnTicket(@Path("venueId") venueId: Int, @Path("ticketId") ticketId: Int): Completable

    /**
     * Fetches the wallet entry for one event, keyed by the same venue/event pair as getEvent.
     */
    @GET("/me/tickets/events/{venueId}/{eventId}")
    fun getWalletEntry(@Path("venueId") venueId: Int, @Path("eventId") eventId: Int): Single<WalletEntry>

    /* OTHER */

    @POST("/signin")
    fun signin(@Body request: SigninRequest): Single<SigninResponse>

    /**
     * Completable: only the success or failure of the upload is reported.
     */
    @POST("/analytics/events")
    fun trackEvents(@Body request: TrackEventsRequest): Completable

    /**
     * version is parsed once, when the companion is initialized. For a version name such as
     * "3.2.1" it yields 3, and a name without a dot is parsed whole. A non-numeric prefix makes
     * toInt throw NumberFormatException at that point.
     */
    companion object {

        /**
         * Major API version, taken from the part of the version string before the first dot.
         */
        val version: Int = BuildConfig.VERSION_NAME.substringBefore('.').toInt()

    }

}
