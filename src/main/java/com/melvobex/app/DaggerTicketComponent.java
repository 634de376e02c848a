/*
 * Builds the app's dependency graph and hands its objects to Android classes on request. A caller
 * gets a Builder, supplies an AppModule and calls build(), whose TicketComponentImpl runs
 * initialize() to create one Provider per dependency, each factory taking the providers it depends
 * on. Most providers are wrapped in DoubleCheck, so the first get() builds the object and later
 * calls return that same instance for the life of the component. Each inject overload then writes
 * those shared objects into an activity, fragment, view, item, adapter, service or factory through
 * static MembersInjector helpers.
 */
package com.melvobex.app;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.api.ApiService;
import com.melvobex.api.TicketInterceptor;
import com.melvobex.api.TicketInterceptor_Factory;
import com.melvobex.cache.DiskCache;
import com.melvobex.device.DeviceRepo;
import com.melvobex.device.DeviceRepo_Factory;
import com.melvobex.error.ErrorHandler;
import com.melvobex.error.ErrorHandler_Factory;
import com.melvobex.error.crash.CrashReporter;
import com.melvobex.event.EventManager;
import com.melvobex.event.EventManager_Factory;
import com.melvobex.event.ui.EventAdapter;
import com.melvobex.event.ui.EventAdapter_MembersInjector;
import com.melvobex.event.ui.EventDetailActivity;
import com.melvobex.event.ui.EventDetailActivity_MembersInjector;
import com.melvobex.event.ui.EventDetailFragment;
import com.melvobex.event.ui.EventDetailFragment_MembersInjector;
import com.melvobex.event.ui.EventTicketsFragment;
import com.melvobex.event.ui.EventTicketsFragment_MembersInjector;
import com.melvobex.event.ui.EventsFragment;
import com.melvobex.event.ui.EventsFragment_MembersInjector;
import com.melvobex.event.ui.item.EventItem;
import com.melvobex.event.ui.item.EventItem_MembersInjector;
import com.melvobex.event.ui.view.EventPricesView;
import com.melvobex.event.ui.view.EventPricesView_MembersInjector;
import com.melvobex.event.ui.view.EventSearchView;
import com.melvobex.event.ui.view.EventSearchView_MembersInjector;
import com.melvobex.event.ui.view.EventView;
import com.melvobex.event.ui.view.EventView_MembersInjector;
import com.melvobex.event.ui.view.HeroHeaderView;
import com.melvobex.event.ui.view.HeroHeaderView_MembersInjector;
import com.melvobex.event.ui.view.PreviewView;
import com.melvobex.event.ui.view.PreviewView_MembersInjector;
import com.melvobex.event.ui.view.PriceTypeView;
import com.melvobex.event.ui.view.PriceTypeView_MembersInjector;
import com.melvobex.onboarding.OnboardingActivity;
import com.melvobex.onboarding.OnboardingActivity_MembersInjector;
import com.melvobex.onboarding.OnboardingEmailCodeFragment;
import com.melvobex.onboarding.OnboardingEmailCodeFragment_MembersInjector;
import com.melvobex.onboarding.OnboardingEmailInputFragment;
import com.melvobex.onboarding.OnboardingEmailInputFragment_MembersInjector;
import com.melvobex.onboarding.OnboardingInitializationFragment;
import com.melvobex.onboarding.OnboardingInitializationFragment_MembersInjector;
import com.melvobex.onboarding.OnboardingIntroFragment;
import com.melvobex.onboarding.OnboardingPhoneCodeFragment;
import com.melvobex.onboarding.OnboardingPhoneCodeFragment_MembersInjector;
import com.melvobex.onboarding.OnboardingPhoneInputFragment;
import com.melvobex.onboarding.OnboardingPhoneInputFragment_MembersInjector;
import com.melvobex.onboarding.OnboardingProfileFragment;
import com.melvobex.onboarding.OnboardingProfileFragment_MembersInjector;
import com.melvobex.onboarding.OnboardingResetPhoneFragment;
import com.melvobex.onboarding.OnboardingResetPhoneFragment_MembersInjector;
import com.melvobex.onboarding.OnboardingWelcomeFragment;
import com.melvobex.onboarding.OnboardingWelcomeFragment_MembersInjector;
import com.melvobex.onboarding.OnboardingWelcomeNewDeviceFragment;
import com.melvobex.onboarding.OnboardingWelcomeNewDeviceFragment_MembersInjector;
import com.melvobex.onboarding.model.DefaultCredentials;
import com.melvobex.order.OrderManager;
import com.melvobex.order.OrderManager_Factory;
import com.melvobex.order.ui.OrderCompletedActivity;
import com.melvobex.order.ui.OrderCompletedActivity_MembersInjector;
import com.melvobex.order.ui.OrderOverviewFragment;
import com.melvobex.order.ui.OrderOverviewFragment_MembersInjector;
import com.melvobex.order.ui.OrderStatusActivity;
import com.melvobex.order.ui.OrderStatusActivity_MembersInjector;
import com.melvobex.order.ui.PaymentDispatchActivity;
import com.melvobex.order.ui.PaymentDispatchActivity_MembersInjector;
import com.melvobex.order.ui.PaymentMethodsView;
import com.melvobex.order.ui.PaymentMethodsView_MembersInjector;
import com.melvobex.order.ui.PaymentMethodsView_PaymentMethodAdapter_MembersInjector;
import com.melvobex.order.ui.WebOrderActivity;
import com.melvobex.order.ui.WebOrderActivity_MembersInjector;
import com.melvobex.profile.ProfileFragment;
import com.melvobex.profile.ProfileFragment_MembersInjector;
import com.melvobex.push.PushManager;
import com.melvobex.push.PushManager_Factory;
import com.melvobex.push.firebase.FcmMessagingService;
import com.melvobex.push.firebase.FcmMessagingService_MembersInjector;
import com.melvobex.security.DeviceIdProvider;
import com.melvobex.security.SecureStore;
import com.melvobex.security.SecureStore_Factory;
import com.melvobex.security.Signature;
import com.melvobex.security.Signature_Factory;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseActivity;
import com.melvobex.ui.BaseActivity_MembersInjector;
import com.melvobex.ui.BaseFragment;
import com.melvobex.ui.BaseFragment_MembersInjector;
import com.melvobex.ui.MainActivity;
import com.melvobex.ui.MainActivity_MembersInjector;
import com.melvobex.user.AuthenticatedActivity;
import com.melvobex.user.AuthenticatedActivity_MembersInjector;
import com.melvobex.user.UserManager;
import com.melvobex.user.UserManager_Factory;
import com.melvobex.util.DeviceDetails;
import com.melvobex.util.DeviceDetails_Factory;
import com.melvobex.util.Formatter;
import com.melvobex.util.RetrofitUtils;
import com.melvobex.util.RetrofitUtils_Factory;
import com.melvobex.venue.VenueManager;
import com.melvobex.venue.VenueManager_Factory;
import com.melvobex.venue.ui.FiltersActivity;
import com.melvobex.venue.ui.FiltersActivity_MembersInjector;
import com.melvobex.venue.ui.SearchVenuesActivity;
import com.melvobex.venue.ui.SearchVenuesFragment;
import com.melvobex.venue.ui.SearchVenuesFragment_MembersInjector;
import com.melvobex.venue.ui.VenueAdapter;
import com.melvobex.venue.ui.VenueAdapter_MembersInjector;
import com.melvobex.venue.ui.VenueDetailActivity;
import com.melvobex.venue.ui.VenueDetailActivity_MembersInjector;
import com.melvobex.venue.ui.VenueDetailFragment;
import com.melvobex.venue.ui.VenueDetailFragment_MembersInjector;
import com.melvobex.venue.ui.VenuesFragment;
import com.melvobex.venue.ui.VenuesFragment_MembersInjector;
import com.melvobex.venue.ui.VenuesListFilteredFragment;
import com.melvobex.venue.ui.VenuesListFilteredFragment_MembersInjector;
import com.melvobex.venue.ui.VenuesMapFragment;
import com.melvobex.venue.ui.VenuesMapFragment_MembersInjector;
import com.melvobex.venue.ui.item.EditFilterItem;
import com.melvobex.venue.ui.item.EditFilterItem_MembersInjector;
import com.melvobex.venue.ui.item.VenueDetailItem;
import com.melvobex.venue.ui.item.VenueDetailItem_MembersInjector;
import com.melvobex.venue.ui.view.FilterView;
import com.melvobex.venue.ui.view.FiltersView;
import com.melvobex.venue.ui.view.TicketView;
import com.melvobex.venue.ui.view.TicketView_MembersInjector;
import com.melvobex.venue.ui.view.VenueView;
import com.melvobex.venue.ui.view.VenueView_MembersInjector;
import com.melvobex.wallet.WalletManager;
import com.melvobex.wallet.WalletManager_Factory;
import com.melvobex.wallet.ui.ReceiveTicketActivity;
import com.melvobex.wallet.ui.ReceiveTicketActivity_MembersInjector;
import com.melvobex.wallet.ui.WalletDetailActivity;
import com.melvobex.wallet.ui.WalletDetailActivity_MembersInjector;
import com.melvobex.wallet.ui.WalletDetailInfoFragment;
import com.melvobex.wallet.ui.WalletDetailInfoFragment_MembersInjector;
import com.melvobex.wallet.ui.WalletDetailLocationFragment;
import com.melvobex.wallet.ui.WalletDetailLocationFragment_MembersInjector;
import com.melvobex.wallet.ui.WalletDetailTicketsFragment;
import com.melvobex.wallet.ui.WalletDetailTicketsFragment_MembersInjector;
import com.melvobex.wallet.ui.WalletFragment;
import com.melvobex.wallet.ui.WalletFragment_MembersInjector;
import com.melvobex.wallet.ui.item.WalletEntryItem;
import com.melvobex.wallet.ui.item.WalletEntryItem_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.threeten.bp.Clock;

import retrofit2.Converter;

/**
 * Entry point only: it holds no state itself, and all wiring lives in the nested Builder and
 * TicketComponentImpl, reached through builder().
 */
public final class DaggerTicketComponent {
  /**
   * Private so the outer class is never instantiated; callers must go through builder().
   */
  private DaggerTicketComponent() {
  }

  /**
   * Returns a fresh Builder on every call, so separate callers never share half-configured module
   * state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules before build(); only the AppModule is kept, while the other module
   * setters just validate their argument and return.
   */
  public static final class Builder {

    /**
     * Null until appModule(...) is called; build() refuses to proceed while it is still null, and
     * initialize() reads it to create the Context provider.
     */
    private AppModule appModule;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException through Preconditions.checkNotNull; calling it
     * twice keeps only the last module passed.
     */
    public Builder appModule(AppModule module) {
      appModule = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Accepted only for call-site compatibility: the argument is checked and then dropped, because
     * the PrdModule factory used in initialize() is created without any module instance.
     */
    @Deprecated
    public Builder prdModule(PrdModule prdModule) {
      // Throws on null even though the value is never stored, so a caller passing null still fails
      // here rather than at build().
      if (prdModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * Checked and discarded like prdModule: every RestModule factory in initialize() is created
     * without a RestModule instance, so nothing from this object reaches the graph.
     */
    @Deprecated
    public Builder restModule(RestModule restModule) {
      // The same null check as the other deprecated setters; passing null throws immediately.
      if (restModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * Checked and discarded: AndroidModule provisions are reached through static factory calls
     * that need no AndroidModule instance.
     */
    @Deprecated
    public Builder androidModule(AndroidModule androidModule) {
      // Null check only; a non-null module has no effect on what build() produces.
      if (androidModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * Checked and discarded: the FirebaseModule factories in initialize() take either other
     * providers or nothing, never a FirebaseModule instance.
     */
    @Deprecated
    public Builder firebaseModule(FirebaseModule firebaseModule) {
      // Null check only; like the other deprecated setters it leaves the builder unchanged on
      // success.
      if (firebaseModule == null) {
        throw new NullPointerException();
      }
      return this;
    }

    /**
     * Each call creates a new TicketComponentImpl with its own providers, so two build() calls
     * yield two separate graphs whose DoubleCheck singletons are not shared: a Bus from one is a
     * different object from the Bus of the other.
     */
    public TicketComponent build() {
      // Throws if appModule(...) was never called, before any provider is created, so a component
      // can never exist with a missing AppModule.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new TicketComponentImpl(this);
    }
  }

  /**
   * Owns every Provider for the graph and implements all TicketComponent inject overloads; its
   * fields are filled once in initialize() and never reassigned afterwards.
   */
  private static final class TicketComponentImpl implements TicketComponent {
    /**
     * Wraps the Context from the supplied AppModule; many later providers (crash reporter, disk
     * cache, error handler, HTTP client, formatter, Picasso, tracker, order manager) take it as an
     * input.
     */
    private Provider<Context> provideContextProvider;

    /**
     * The single Otto event Bus for the component; it is injected into most UI classes, so posting
     * on it reaches subscribers across activities, fragments and views alike.
     */
    private Provider<Bus> provideBusProvider;

    /**
     * One shared Gson instance, reused by RetrofitUtils, the disk cache, the converter factory and
     * the tracker, so they all serialize with the same configuration.
     */
    private Provider<Gson> provideGsonProvider;

    private Provider<RetrofitUtils> retrofitUtilsProvider;

    private Provider<CrashReporter> provideCrashReporterProvider;

    private Provider<Interceptor> provideLoggingInterceptorProvider;

    private Provider<DeviceDetails> deviceDetailsProvider;

    private Provider<DiskCache> provideDiskCacheProvider;

    private Provider<SecureStore> secureStoreProvider;

    private Provider<Clock> provideClockProvider;

    private Provider<ErrorHandler> errorHandlerProvider;

    /**
     * The one field whose provider is not wrapped in DoubleCheck, so each get() runs the factory's
     * provision again instead of returning a cached object.
     */
    private Provider<DeviceIdProvider> provideDeviceIdProvider;

    private Provider<Signature> signatureProvider;

    private Provider<TicketInterceptor> ticketInterceptorProvider;

    /**
     * The API OkHttpClient; it combines the logging interceptor and the TicketInterceptor, so
     * every ApiService call passes through both.
     */
    private Provider<OkHttpClient> provideOkHttpClientApiProvider;

    private Provider<Converter.Factory> provideConverterFactoryProvider;

    /**
     * Built from the API OkHttpClient and the Gson converter factory; most managers take this
     * provider, so its first get() builds the whole HTTP stack.
     */
    private Provider<ApiService> provideApiServiceProvider;

    private Provider<PushManager> pushManagerProvider;

    private Provider<DeviceRepo> deviceRepoProvider;

    /**
     * UserManager sits high in the graph: it depends on the bus, disk cache, API service,
     * signature, push manager, device id provider and device repo, and several later managers
     * depend on it in turn.
     */
    private Provider<UserManager> userManagerProvider;

    private Provider<VenueManager> venueManagerProvider;

    private Provider<WalletManager> walletManagerProvider;

    private Provider<Formatter> provideFormatterProvider;

    private Provider<OrderManager> orderManagerProvider;

    private Provider<EventManager> eventManagerProvider;

    private Provider<Picasso> providePicassoProvider;

    private Provider<Tracker> provideTrackerProvider;

    private Provider<DefaultCredentials> provideDefaultCredentialsProvider;

    private final TicketComponentImpl ticketComponentImpl = this;

    /**
     * Providers are null until initialize() finishes, so it runs here in the constructor before
     * the instance can reach any caller of an inject method.
     */
    private TicketComponentImpl(Builder builder) {

      initialize(builder);
    }

    /**
     * Each factory is handed provider references, not objects, so a provider field must be
     * assigned before any line that passes it on; moving a line above a provider it uses would
     * pass null into that factory. Creating providers builds nothing yet, since objects are made
     * on the first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

      // The only provider built from the supplied module instance; all other AppModule factories
      // here are created without the module.
      this.provideContextProvider =
          DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

      // No inputs; DoubleCheck ensures the whole component posts to and subscribes on one Bus
      // object.
      this.provideBusProvider =
          DoubleCheck.provider(AppModule_ProvideBusFactory.create());

      // No inputs; created before RetrofitUtils, the disk cache and the converter factory, which
      // all take it.
      this.provideGsonProvider =
          DoubleCheck.provider(AppModule_ProvideGsonFactory.create());

      // Needs only Gson; created early because the crash reporter, error handler and ticket
      // interceptor take it.
      this.retrofitUtilsProvider =
          DoubleCheck.provider(RetrofitUtils_Factory.create(provideGsonProvider));

      // Depends on Context, Bus and RetrofitUtils, all assigned above; the error handler, HTTP
      // client and Picasso below take it.
      this.provideCrashReporterProvider =
          DoubleCheck.provider(
              AppModule_ProvideCrashReporterFactory.create(
                  provideContextProvider, provideBusProvider, retrofitUtilsProvider));

      // No inputs; it is passed into the API OkHttpClient together with the TicketInterceptor.
      this.provideLoggingInterceptorProvider =
          DoubleCheck.provider(RestModule_ProvideLoggingInterceptorFactory.create());

      // No inputs; its only consumer here is the TicketInterceptor.
      this.deviceDetailsProvider =
          DoubleCheck.provider(DeviceDetails_Factory.create());

      // Needs Context and Gson; the secure store, device repo, managers, FCM service and
      // view-model factory all read from this one cache.
      this.provideDiskCacheProvider =
          DoubleCheck.provider(
              AppModule_ProvideDiskCacheFactory.create(provideContextProvider, provideGsonProvider));

      // Takes only the disk cache, so it and the rest of the graph share the same DiskCache
      // instance; the Signature below takes it.
      this.secureStoreProvider =
          DoubleCheck.provider(SecureStore_Factory.create(provideDiskCacheProvider));

      // No inputs; the Clock is passed only to Signature.
      this.provideClockProvider =
          DoubleCheck.provider(AppModule_ProvideClockFactory.create());

      // Needs Context, crash reporter and RetrofitUtils; assigned before the device id provider,
      // which takes it as its sole input.
      this.errorHandlerProvider =
          DoubleCheck.provider(
              ErrorHandler_Factory.create(
                  provideContextProvider, provideCrashReporterProvider, retrofitUtilsProvider));

      // Left without DoubleCheck, so Signature and UserManager each trigger a separate provision
      // when they ask for it, and a further one on every later get().
      this.provideDeviceIdProvider =
          FirebaseModule_ProvideDeviceIdProviderFactory.create(errorHandlerProvider);

      // Combines the secure store, clock and device id provider; both the TicketInterceptor and
      // UserManager take this same cached Signature.
      this.signatureProvider =
          DoubleCheck.provider(
              Signature_Factory.create(
                  secureStoreProvider, provideClockProvider, provideDeviceIdProvider));

      // Assembled from device details, the bus, the signature and RetrofitUtils, all assigned
      // above; it must exist before the OkHttpClient that takes it.
      this.ticketInterceptorProvider =
          DoubleCheck.provider(
              TicketInterceptor_Factory.create(
                  deviceDetailsProvider,
                  provideBusProvider,
                  signatureProvider,
                  retrofitUtilsProvider));

      // Joins Context, both interceptors and the crash reporter into one client; building it on
      // the first get() also builds the signature chain behind the TicketInterceptor.
      this.provideOkHttpClientApiProvider =
          DoubleCheck.provider(
              RestModule_ProvideOkHttpClientApiFactory.create(
                  provideContextProvider,
                  provideLoggingInterceptorProvider,
                  ticketInterceptorProvider,
                  provideCrashReporterProvider));

      // Needs only Gson; paired with the HTTP client to build the API service.
      this.provideConverterFactoryProvider =
          DoubleCheck.provider(RestModule_ProvideConverterFactoryFactory.create(provideGsonProvider));

      // Combines the client and the converter. Example: the first get() here builds Context, Bus,
      // Gson, RetrofitUtils, crash reporter, logging interceptor, device details, disk cache,
      // secure store, clock, error handler, signature, TicketInterceptor, client and converter,
      // each once.
      this.provideApiServiceProvider =
          DoubleCheck.provider(
              RestModule_ProvideApiServiceFactory.create(
                  provideOkHttpClientApiProvider, provideConverterFactoryProvider));

      // The token provider factory is created inline without DoubleCheck and has no field, so only
      // PushManager can reach it here.
      this.pushManagerProvider =
          DoubleCheck.provider(
              PushManager_Factory.create(
                  provideApiServiceProvider,
                  provideBusProvider,
                  FirebaseModule_ProvideTokenProviderFactory.create(),
                  errorHandlerProvider));

      // Takes the disk cache, API service and error handler; assigned before UserManager, which
      // takes it.
      this.deviceRepoProvider =
          DoubleCheck.provider(
              DeviceRepo_Factory.create(
                  provideDiskCacheProvider, provideApiServiceProvider, errorHandlerProvider));

      // The first get() builds UserManager's whole chain: Bus, DiskCache (Context, Gson),
      // ApiService with its HTTP stack, Signature, PushManager, DeviceRepo and a device id; the
      // device-name provider is created inline, without DoubleCheck, and only UserManager receives
      // it.
      this.userManagerProvider =
          DoubleCheck.provider(
              UserManager_Factory.create(
                  provideBusProvider,
                  provideDiskCacheProvider,
                  provideApiServiceProvider,
                  signatureProvider,
                  pushManagerProvider,
                  provideDeviceIdProvider,
                  deviceRepoProvider,
                  AndroidModule_ProvideDeviceNameProviderFactory.create()));

      // Needs UserManager, so it must follow it; the event manager below uses the same four
      // inputs.
      this.venueManagerProvider =
          DoubleCheck.provider(
              VenueManager_Factory.create(
                  provideApiServiceProvider,
                  provideBusProvider,
                  provideDiskCacheProvider,
                  userManagerProvider));

      // Depends only on the API service, bus and disk cache, so it can be built without touching
      // UserManager.
      this.walletManagerProvider =
          DoubleCheck.provider(
              WalletManager_Factory.create(
                  provideApiServiceProvider, provideBusProvider, provideDiskCacheProvider));

      // Needs only Context; assigned before the order manager, which takes it.
      this.provideFormatterProvider =
          DoubleCheck.provider(AppModule_ProvideFormatterFactory.create(provideContextProvider));

      // The widest manager here: wallet manager, API service, user manager, error handler, Context
      // and formatter must all be assigned first.
      this.orderManagerProvider =
          DoubleCheck.provider(
              OrderManager_Factory.create(
                  walletManagerProvider,
                  provideApiServiceProvider,
                  userManagerProvider,
                  errorHandlerProvider,
                  provideContextProvider,
                  provideFormatterProvider));

      // Same inputs as the venue manager: API service, bus, disk cache and user manager.
      this.eventManagerProvider =
          DoubleCheck.provider(
              EventManager_Factory.create(
                  provideApiServiceProvider,
                  provideBusProvider,
                  provideDiskCacheProvider,
                  userManagerProvider));

      // Needs Context and the crash reporter; every view, fragment and adapter asking for Picasso
      // gets this one instance.
      this.providePicassoProvider =
          DoubleCheck.provider(
              AppModule_ProvidePicassoFactory.create(
                  provideContextProvider, provideCrashReporterProvider));

      // Takes Context, Gson, error handler, API service, user manager and bus, so its first get()
      // can build most of the graph.
      this.provideTrackerProvider =
          DoubleCheck.provider(
              AppModule_ProvideTrackerFactory.create(
                  provideContextProvider,
                  provideGsonProvider,
                  errorHandlerProvider,
                  provideApiServiceProvider,
                  userManagerProvider,
                  provideBusProvider));

      // No inputs and no module instance; only the onboarding email and phone fragments below
      // receive it.
      this.provideDefaultCredentialsProvider =
          DoubleCheck.provider(PrdModule_ProvideDefaultCredentialsFactory.create());
    }

    /**
     * Each inject overload forwards to a private helper that writes the shared objects into the
     * given instance; the helper's return value is ignored here.
     */
    @Override
    public void inject(TicketApp app) {
      // A null app is passed straight through, so the first injector call inside the helper is
      // where it would fail.
      injectTicketApp(app);
    }

    /**
     * Fills only what BaseActivity declares; subclasses with their own overloads also get the base
     * fields set through their helpers.
     */
    @Override
    public void inject(BaseActivity activity) {
      injectBaseActivity(activity);
    }

    /**
     * Injects the base Bus and then the user manager declared by AuthenticatedActivity.
     */
    @Override
    public void inject(AuthenticatedActivity activity) {
      injectAuthenticatedActivity(activity);
    }

    /**
     * Dispatch is by static type: a MainActivity passed as a BaseActivity variable would reach the
     * BaseActivity overload and get only the Bus.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(EventDetailActivity activity) {
      injectEventDetailActivity(activity);
    }

    @Override
    public void inject(WalletDetailActivity activity) {
      injectWalletDetailActivity(activity);
    }

    @Override
    public void inject(VenueDetailActivity activity) {
      injectVenueDetailActivity(activity);
    }

    @Override
    public void inject(SearchVenuesActivity activity) {
      injectSearchVenuesActivity(activity);
    }

    @Override
    public void inject(FiltersActivity activity) {
      injectFiltersActivity(activity);
    }

    @Override
    public void inject(OnboardingActivity activity) {
      injectOnboardingActivity(activity);
    }

    @Override
    public void inject(OrderStatusActivity activity) {
      injectOrderStatusActivity(activity);
    }

    @Override
    public void inject(WebOrderActivity activity) {
      injectWebOrderActivity(activity);
    }

    @Override
    public void inject(PaymentDispatchActivity activity) {
      injectPaymentDispatchActivity(activity);
    }

    @Override
    public void inject(OrderCompletedActivity activity) {
      injectOrderCompletedActivity(activity);
    }

    @Override
    public void inject(ReceiveTicketActivity activity) {
      injectReceiveTicketActivity(activity);
    }

    /**
     * Fills only the Bus that BaseFragment declares; each subclass overload below sets that field
     * first as well.
     */
    @Override
    public void inject(BaseFragment fragment) {
      injectBaseFragment(fragment);
    }

    @Override
    public void inject(VenuesFragment fragment) {
      injectVenuesFragment(fragment);
    }

    @Override
    public void inject(VenuesMapFragment fragment) {
      injectVenuesMapFragment(fragment);
    }

    @Override
    public void inject(VenuesListFilteredFragment fragment) {
      injectVenuesListFilteredFragment(fragment);
    }

    @Override
    public void inject(VenueDetailFragment fragment) {
      injectVenueDetailFragment(fragment);
    }

    /**
     * The intro fragment receives nothing beyond the base Bus.
     */
    @Override
    public void inject(OnboardingIntroFragment fragment) {
      injectOnboardingIntroFragment(fragment);
    }

    @Override
    public void inject(OnboardingEmailInputFragment fragment) {
      injectOnboardingEmailInputFragment(fragment);
    }

    @Override
    public void inject(OnboardingEmailCodeFragment fragment) {
      injectOnboardingEmailCodeFragment(fragment);
    }

    @Override
    public void inject(OnboardingPhoneInputFragment fragment) {
      injectOnboardingPhoneInputFragment(fragment);
    }

    @Override
    public void inject(OnboardingPhoneCodeFragment fragment) {
      injectOnboardingPhoneCodeFragment(fragment);
    }

    @Override
    public void inject(OnboardingInitializationFragment fragment) {
      injectOnboardingInitializationFragment(fragment);
    }

    @Override
    public void inject(OnboardingProfileFragment fragment) {
      injectOnboardingProfileFragment(fragment);
    }

    @Override
    public void inject(OnboardingWelcomeFragment fragment) {
      injectOnboardingWelcomeFragment(fragment);
    }

    @Override
    public void inject(OnboardingWelcomeNewDeviceFragment fragment) {
      injectOnboardingWelcomeNewDeviceFragment(fragment);
    }

    @Override
    public void inject(OnboardingResetPhoneFragment fragment) {
      injectOnboardingResetPhoneFragment(fragment);
    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectProfileFragment(fragment);
    }

    @Override
    public void inject(WalletFragment fragment) {
      injectWalletFragment(fragment);
    }

    @Override
    public void inject(SearchVenuesFragment fragment) {
      injectSearchVenuesFragment(fragment);
    }

    @Override
    public void inject(EventDetailFragment fragment) {
      injectEventDetailFragment(fragment);
    }

    @Override
    public void inject(EventTicketsFragment fragment) {
      injectEventTicketsFragment(fragment);
    }

    @Override
    public void inject(OrderOverviewFragment fragment) {
      injectOrderOverviewFragment(fragment);
    }

    @Override
    public void inject(WalletDetailTicketsFragment fragment) {
      injectWalletDetailTicketsFragment(fragment);
    }

    @Override
    public void inject(WalletDetailInfoFragment fragment) {
      injectWalletDetailInfoFragment(fragment);
    }

    @Override
    public void inject(WalletDetailLocationFragment fragment) {
      injectWalletDetailLocationFragment(fragment);
    }

    @Override
    public void inject(EventsFragment fragment) {
      injectEventsFragment(fragment);
    }

    /**
     * The FCM messaging service is not an activity or fragment, so no base-class injector runs;
     * its helper sets only the service's own fields.
     */
    @Override
    public void inject(FcmMessagingService service) {
      injectFcmMessagingService(service);
    }

    @Override
    public void inject(EventView view) {
      injectEventView(view);
    }

    @Override
    public void inject(TicketView view) {
      injectTicketView(view);
    }

    @Override
    public void inject(VenueView view) {
      injectVenueView(view);
    }

    @Override
    public void inject(EventPricesView view) {
      injectEventPricesView(view);
    }

    @Override
    public void inject(PriceTypeView view) {
      injectPriceTypeView(view);
    }

    /**
     * Performs no injection: the view is left untouched, and the call returns at once.
     */
    @Override
    public void inject(FilterView view) {
    }

    @Override
    public void inject(HeroHeaderView view) {
      injectHeroHeaderView(view);
    }

    @Override
    public void inject(PaymentMethodsView view) {
      injectPaymentMethodsView(view);
    }

    /**
     * Like the FilterView overload, nothing is written into the view here.
     */
    @Override
    public void inject(FiltersView view) {
    }

    @Override
    public void inject(PreviewView view) {
      injectPreviewView(view);
    }

    @Override
    public void inject(EventSearchView view) {
      injectEventSearchView(view);
    }

    @Override
    public void inject(VenueDetailItem item) {
      injectVenueDetailItem(item);
    }

    @Override
    public void inject(EditFilterItem item) {
      injectEditFilterItem(item);
    }

    @Override
    public void inject(WalletEntryItem item) {
      injectWalletEntryItem(item);
    }

    @Override
    public void inject(EventItem item) {
      injectEventItem(item);
    }

    /**
     * Handles the adapter nested inside PaymentMethodsView, which receives only Picasso.
     */
    @Override
    public void inject(PaymentMethodsView.PaymentMethodAdapter adapter) {
      injectPaymentMethodAdapter(adapter);
    }

    @Override
    public void inject(EventAdapter adapter) {
      injectEventAdapter(adapter);
    }

    @Override
    public void inject(VenueAdapter adapter) {
      injectVenueAdapter(adapter);
    }

    /**
     * The view-model factory gets service-level objects (API service, managers, disk cache, device
     * repo) rather than UI helpers.
     */
    @Override
    public void inject(ViewModelFactory factory) {
      injectViewModelFactory(factory);
    }

    /**
     * Each get() here returns a cached instance. Example: on a fresh component the crash-reporter
     * get() builds Context, Bus, Gson and RetrofitUtils first; the later Bus get() then returns
     * that same Bus rather than a new one.
     */
    private TicketApp injectTicketApp(TicketApp instance) {
      TicketApp_MembersInjector.injectCrashReporter(instance, provideCrashReporterProvider.get());
      // The first push-manager get() builds the API service stack and error handler if no earlier
      // call did.
      TicketApp_MembersInjector.injectPushManager(instance, pushManagerProvider.get());
      TicketApp_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      TicketApp_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      TicketApp_MembersInjector.injectBus(instance, provideBusProvider.get());
      // Returns the same object it received; the caller above discards the result.
      return instance;
    }

    /**
     * One write: the component's shared Bus goes into the activity's field.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    /**
     * Base-class fields go first, then the subclass's, so the Bus is set before the user manager.
     */
    private AuthenticatedActivity injectAuthenticatedActivity(AuthenticatedActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      return instance;
    }

    /**
     * The user manager is written twice, through the AuthenticatedActivity and MainActivity
     * injectors; both writes receive the same cached UserManager, so each field refers to one
     * object.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      MainActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      // Order, wallet, event manager and error handler follow; each was built at most once for the
      // whole component.
      MainActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
      MainActivity_MembersInjector.injectWalletManager(instance, walletManagerProvider.get());
      MainActivity_MembersInjector.injectEventManager(instance, eventManagerProvider.get());
      MainActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * Besides the base fields, it receives Gson, the formatter and the venue manager, all shared
     * with every other injected class.
     */
    private EventDetailActivity injectEventDetailActivity(EventDetailActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      EventDetailActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      EventDetailActivity_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      EventDetailActivity_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      return instance;
    }

    /**
     * The user manager is written twice again, once per declaring class, with the same cached
     * object; the remaining calls hand over the wallet manager, Picasso, error handler, formatter,
     * Gson and tracker.
     */
    private WalletDetailActivity injectWalletDetailActivity(WalletDetailActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      WalletDetailActivity_MembersInjector.injectWalletManager(instance, walletManagerProvider.get());
      WalletDetailActivity_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      WalletDetailActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      WalletDetailActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      WalletDetailActivity_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      WalletDetailActivity_MembersInjector.injectGson(instance, provideGsonProvider.get());
      WalletDetailActivity_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      return instance;
    }

    /**
     * Only the error handler is added on top of the two inherited fields.
     */
    private VenueDetailActivity injectVenueDetailActivity(VenueDetailActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      VenueDetailActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * Nothing beyond the inherited Bus and user manager is injected.
     */
    private SearchVenuesActivity injectSearchVenuesActivity(SearchVenuesActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      return instance;
    }

    /**
     * Adds the venue manager and error handler after the inherited fields.
     */
    private FiltersActivity injectFiltersActivity(FiltersActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      FiltersActivity_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      FiltersActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * Goes straight from the Bus to the crash reporter, with no user-manager write.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      OnboardingActivity_MembersInjector.injectCrashReporter(instance, provideCrashReporterProvider.get());
      return instance;
    }

    /**
     * Receives every manager plus error handler, formatter and Picasso; the first of these gets on
     * a fresh component would build the API service stack.
     */
    private OrderStatusActivity injectOrderStatusActivity(OrderStatusActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      OrderStatusActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
      OrderStatusActivity_MembersInjector.injectWalletManager(instance, walletManagerProvider.get());
      OrderStatusActivity_MembersInjector.injectEventManager(instance, eventManagerProvider.get());
      OrderStatusActivity_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      OrderStatusActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      OrderStatusActivity_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      OrderStatusActivity_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    /**
     * The user manager goes in through both AuthenticatedActivity and WebOrderActivity injectors,
     * receiving the same instance each time.
     */
    private WebOrderActivity injectWebOrderActivity(WebOrderActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      WebOrderActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      WebOrderActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
      WebOrderActivity_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      WebOrderActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * Adds only the error handler to the inherited fields.
     */
    private PaymentDispatchActivity injectPaymentDispatchActivity(PaymentDispatchActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      PaymentDispatchActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * Same set of objects as the order status activity, written in the same order.
     */
    private OrderCompletedActivity injectOrderCompletedActivity(OrderCompletedActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      OrderCompletedActivity_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
      OrderCompletedActivity_MembersInjector.injectWalletManager(instance, walletManagerProvider.get());
      OrderCompletedActivity_MembersInjector.injectEventManager(instance, eventManagerProvider.get());
      OrderCompletedActivity_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      OrderCompletedActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      OrderCompletedActivity_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      OrderCompletedActivity_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    /**
     * Adds the wallet manager and error handler after the inherited fields.
     */
    private ReceiveTicketActivity injectReceiveTicketActivity(ReceiveTicketActivity instance) {
      BaseActivity_MembersInjector.injectBus(instance, provideBusProvider.get());
      AuthenticatedActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      ReceiveTicketActivity_MembersInjector.injectWalletManager(instance, walletManagerProvider.get());
      ReceiveTicketActivity_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * Mirrors injectBaseActivity for fragments: only the shared Bus is written.
     */
    private BaseFragment injectBaseFragment(BaseFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    /**
     * The base Bus first, then the user manager and tracker.
     */
    private VenuesFragment injectVenuesFragment(VenuesFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      VenuesFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      VenuesFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      return instance;
    }

    /**
     * Adds venue manager, error handler and Picasso after the base Bus.
     */
    private VenuesMapFragment injectVenuesMapFragment(VenuesMapFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      VenuesMapFragment_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      VenuesMapFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      VenuesMapFragment_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    /**
     * Adds venue manager, user manager and error handler after the base Bus.
     */
    private VenuesListFilteredFragment injectVenuesListFilteredFragment(
        VenuesListFilteredFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      VenuesListFilteredFragment_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      VenuesListFilteredFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      VenuesListFilteredFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * The widest fragment injection: seven objects after the base Bus, all the same instances
     * other screens receive.
     */
    private VenueDetailFragment injectVenueDetailFragment(VenueDetailFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      VenueDetailFragment_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      VenueDetailFragment_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      VenueDetailFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      VenueDetailFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      VenueDetailFragment_MembersInjector.injectEventManager(instance, eventManagerProvider.get());
      VenueDetailFragment_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      VenueDetailFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      return instance;
    }

    /**
     * Only the base Bus, matching its overload's lack of other dependencies.
     */
    private OnboardingIntroFragment injectOnboardingIntroFragment(
        OnboardingIntroFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    /**
     * Default credentials come from the PrdModule provider, cached so the email and phone
     * fragments all share one object.
     */
    private OnboardingEmailInputFragment injectOnboardingEmailInputFragment(
        OnboardingEmailInputFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      OnboardingEmailInputFragment_MembersInjector.injectDefaultCredentials(instance, provideDefaultCredentialsProvider.get());
      OnboardingEmailInputFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * Adds the venue manager to the credentials and error handler that the input fragment also
     * receives.
     */
    private OnboardingEmailCodeFragment injectOnboardingEmailCodeFragment(
        OnboardingEmailCodeFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      OnboardingEmailCodeFragment_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      OnboardingEmailCodeFragment_MembersInjector.injectDefaultCredentials(instance, provideDefaultCredentialsProvider.get());
      OnboardingEmailCodeFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * Also gets the formatter and crash reporter, which the email input fragment does not.
     */
    private OnboardingPhoneInputFragment injectOnboardingPhoneInputFragment(
        OnboardingPhoneInputFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      OnboardingPhoneInputFragment_MembersInjector.injectDefaultCredentials(instance, provideDefaultCredentialsProvider.get());
      OnboardingPhoneInputFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      OnboardingPhoneInputFragment_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      OnboardingPhoneInputFragment_MembersInjector.injectCrashReporter(instance, provideCrashReporterProvider.get());
      return instance;
    }

    /**
     * Same objects as the email code fragment: venue manager, default credentials and error
     * handler.
     */
    private OnboardingPhoneCodeFragment injectOnboardingPhoneCodeFragment(
        OnboardingPhoneCodeFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      OnboardingPhoneCodeFragment_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      OnboardingPhoneCodeFragment_MembersInjector.injectDefaultCredentials(instance, provideDefaultCredentialsProvider.get());
      OnboardingPhoneCodeFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * From here through the reset-phone helper, each onboarding fragment gets only the base Bus
     * and the error handler.
     */
    private OnboardingInitializationFragment injectOnboardingInitializationFragment(
        OnboardingInitializationFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      OnboardingInitializationFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    private OnboardingProfileFragment injectOnboardingProfileFragment(
        OnboardingProfileFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      OnboardingProfileFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    private OnboardingWelcomeFragment injectOnboardingWelcomeFragment(
        OnboardingWelcomeFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      OnboardingWelcomeFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    private OnboardingWelcomeNewDeviceFragment injectOnboardingWelcomeNewDeviceFragment(
        OnboardingWelcomeNewDeviceFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      OnboardingWelcomeNewDeviceFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    private OnboardingResetPhoneFragment injectOnboardingResetPhoneFragment(
        OnboardingResetPhoneFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      OnboardingResetPhoneFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * The Bus is written twice, through BaseFragment and ProfileFragment injectors, and both
     * fields receive the same cached Bus.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      ProfileFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      ProfileFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      ProfileFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      return instance;
    }

    /**
     * Wallet manager, error handler and tracker follow the base Bus.
     */
    private WalletFragment injectWalletFragment(WalletFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      WalletFragment_MembersInjector.injectWalletManager(instance, walletManagerProvider.get());
      WalletFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      WalletFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      return instance;
    }

    /**
     * Venue manager, user manager, error handler and Picasso follow the base Bus.
     */
    private SearchVenuesFragment injectSearchVenuesFragment(SearchVenuesFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      SearchVenuesFragment_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      SearchVenuesFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      SearchVenuesFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      SearchVenuesFragment_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    /**
     * Receives event, user and order managers plus error handler, formatter and tracker.
     */
    private EventDetailFragment injectEventDetailFragment(EventDetailFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      EventDetailFragment_MembersInjector.injectEventManager(instance, eventManagerProvider.get());
      EventDetailFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      EventDetailFragment_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
      EventDetailFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      EventDetailFragment_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      EventDetailFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      return instance;
    }

    /**
     * Same managers as the event detail fragment, but with Gson instead of the tracker.
     */
    private EventTicketsFragment injectEventTicketsFragment(EventTicketsFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      EventTicketsFragment_MembersInjector.injectEventManager(instance, eventManagerProvider.get());
      EventTicketsFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      EventTicketsFragment_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
      EventTicketsFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      EventTicketsFragment_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      EventTicketsFragment_MembersInjector.injectGson(instance, provideGsonProvider.get());
      return instance;
    }

    /**
     * The Bus is written twice, once per declaring class, with one shared instance; order and
     * venue managers, error handler and formatter follow.
     */
    private OrderOverviewFragment injectOrderOverviewFragment(OrderOverviewFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      OrderOverviewFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      OrderOverviewFragment_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
      OrderOverviewFragment_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      OrderOverviewFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      OrderOverviewFragment_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      return instance;
    }

    /**
     * Wallet manager, Picasso, error handler, formatter and tracker follow the base Bus.
     */
    private WalletDetailTicketsFragment injectWalletDetailTicketsFragment(
        WalletDetailTicketsFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      WalletDetailTicketsFragment_MembersInjector.injectWalletManager(instance, walletManagerProvider.get());
      WalletDetailTicketsFragment_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      WalletDetailTicketsFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      WalletDetailTicketsFragment_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      WalletDetailTicketsFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      return instance;
    }

    /**
     * Only the wallet manager and error handler follow the base Bus.
     */
    private WalletDetailInfoFragment injectWalletDetailInfoFragment(
        WalletDetailInfoFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      WalletDetailInfoFragment_MembersInjector.injectWalletManager(instance, walletManagerProvider.get());
      WalletDetailInfoFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      return instance;
    }

    /**
     * Adds Picasso to the objects the info fragment receives.
     */
    private WalletDetailLocationFragment injectWalletDetailLocationFragment(
        WalletDetailLocationFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      WalletDetailLocationFragment_MembersInjector.injectWalletManager(instance, walletManagerProvider.get());
      WalletDetailLocationFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      WalletDetailLocationFragment_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    /**
     * Event and user managers, error handler, formatter, Picasso and tracker follow the base Bus.
     */
    private EventsFragment injectEventsFragment(EventsFragment instance) {
      BaseFragment_MembersInjector.injectBus(instance, provideBusProvider.get());
      EventsFragment_MembersInjector.injectEventManager(instance, eventManagerProvider.get());
      EventsFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      EventsFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      EventsFragment_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      EventsFragment_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      EventsFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      return instance;
    }

    /**
     * No base injector runs; the service reads the disk cache plus order, wallet and venue
     * managers, and the Bus it may post to is the one UI classes subscribe on.
     */
    private FcmMessagingService injectFcmMessagingService(FcmMessagingService instance) {
      FcmMessagingService_MembersInjector.injectDiskCache(instance, provideDiskCacheProvider.get());
      FcmMessagingService_MembersInjector.injectOrderManager(instance, orderManagerProvider.get());
      FcmMessagingService_MembersInjector.injectWalletManager(instance, walletManagerProvider.get());
      FcmMessagingService_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      FcmMessagingService_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    /**
     * Views get only their own declared fields, starting with the Bus.
     */
    private EventView injectEventView(EventView instance) {
      EventView_MembersInjector.injectBus(instance, provideBusProvider.get());
      EventView_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      EventView_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      EventView_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      // The media player does not come from a cached provider: the static provision method is
      // called directly, so each EventView injection runs it again.
      EventView_MembersInjector.injectMediaPlayer(instance, AndroidModule_ProvideMediaPlayerFactory.provideMediaPlayer());
      return instance;
    }

    /**
     * The formatter is written first here, ahead of the Bus, following the view's own injector
     * order.
     */
    private TicketView injectTicketView(TicketView instance) {
      TicketView_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      TicketView_MembersInjector.injectBus(instance, provideBusProvider.get());
      TicketView_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      TicketView_MembersInjector.injectCrashReporter(instance, provideCrashReporterProvider.get());
      TicketView_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
      TicketView_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      return instance;
    }

    /**
     * Picasso, Bus and formatter, each the component-wide instance.
     */
    private VenueView injectVenueView(VenueView instance) {
      VenueView_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      VenueView_MembersInjector.injectBus(instance, provideBusProvider.get());
      VenueView_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      return instance;
    }

    /**
     * A single write: the shared formatter.
     */
    private EventPricesView injectEventPricesView(EventPricesView instance) {
      EventPricesView_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      return instance;
    }

    /**
     * A single write: the shared Bus.
     */
    private PriceTypeView injectPriceTypeView(PriceTypeView instance) {
      PriceTypeView_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    /**
     * A single write: the shared Picasso.
     */
    private HeroHeaderView injectHeroHeaderView(HeroHeaderView instance) {
      HeroHeaderView_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    /**
     * Only the venue manager; its nested adapter is injected separately through its own overload.
     */
    private PaymentMethodsView injectPaymentMethodsView(PaymentMethodsView instance) {
      PaymentMethodsView_MembersInjector.injectVenueManager(instance, venueManagerProvider.get());
      return instance;
    }

    /**
     * Bus and Picasso only.
     */
    private PreviewView injectPreviewView(PreviewView instance) {
      PreviewView_MembersInjector.injectBus(instance, provideBusProvider.get());
      PreviewView_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    /**
     * Bus and formatter only.
     */
    private EventSearchView injectEventSearchView(EventSearchView instance) {
      EventSearchView_MembersInjector.injectBus(instance, provideBusProvider.get());
      EventSearchView_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      return instance;
    }

    /**
     * Bus, formatter and Picasso, in that order.
     */
    private VenueDetailItem injectVenueDetailItem(VenueDetailItem instance) {
      VenueDetailItem_MembersInjector.injectBus(instance, provideBusProvider.get());
      VenueDetailItem_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      VenueDetailItem_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    /**
     * Only the shared Bus is written.
     */
    private EditFilterItem injectEditFilterItem(EditFilterItem instance) {
      EditFilterItem_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    /**
     * Bus, Picasso and formatter, in that order.
     */
    private WalletEntryItem injectWalletEntryItem(WalletEntryItem instance) {
      WalletEntryItem_MembersInjector.injectBus(instance, provideBusProvider.get());
      WalletEntryItem_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      WalletEntryItem_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      return instance;
    }

    /**
     * The same three objects as the wallet entry item, in the same order.
     */
    private EventItem injectEventItem(EventItem instance) {
      EventItem_MembersInjector.injectBus(instance, provideBusProvider.get());
      EventItem_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      EventItem_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      return instance;
    }

    /**
     * Only Picasso; this adapter sits inside PaymentMethodsView, and injecting the outer view does
     * not fill it.
     */
    private PaymentMethodsView.PaymentMethodAdapter injectPaymentMethodAdapter(
        PaymentMethodsView.PaymentMethodAdapter instance) {
      PaymentMethodsView_PaymentMethodAdapter_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      return instance;
    }

    /**
     * Bus, Picasso and formatter, in that order.
     */
    private EventAdapter injectEventAdapter(EventAdapter instance) {
      EventAdapter_MembersInjector.injectBus(instance, provideBusProvider.get());
      EventAdapter_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      EventAdapter_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      return instance;
    }

    /**
     * Only the shared Bus.
     */
    private VenueAdapter injectVenueAdapter(VenueAdapter instance) {
      VenueAdapter_MembersInjector.injectBus(instance, provideBusProvider.get());
      return instance;
    }

    /**
     * Eight writes, all from cached providers; on a fresh component the first get() here builds
     * the API service and its HTTP stack, and the user-manager get() then reuses them.
     */
    private ViewModelFactory injectViewModelFactory(ViewModelFactory instance) {
      ViewModelFactory_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
      ViewModelFactory_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      ViewModelFactory_MembersInjector.injectWalletManager(instance, walletManagerProvider.get());
      ViewModelFactory_MembersInjector.injectDiskCache(instance, provideDiskCacheProvider.get());
      ViewModelFactory_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      ViewModelFactory_MembersInjector.injectFormatter(instance, provideFormatterProvider.get());
      ViewModelFactory_MembersInjector.injectDeviceRepo(instance, deviceRepoProvider.get());
      // The crash reporter comes last, and is already cached by then, since the API service chain
      // built it first.
      ViewModelFactory_MembersInjector.injectCrashReporter(instance, provideCrashReporterProvider.get());
      return instance;
    }
  }
}
