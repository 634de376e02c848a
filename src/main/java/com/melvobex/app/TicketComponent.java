/*
 * Declares one inject method for each type that has @Inject fields: the application, activities,
 * fragments, the messaging service, views, list items, adapters and a factory. The views in this
 * document get it through TicketApp.get(context).component() and call inject(this) in their
 * constructors, before they inflate a layout or use any injected field. Each call fills the
 * target's fields through that type's members injector, such as TicketApp_MembersInjector or
 * PriceTypeView_MembersInjector.
 */
package com.melvobex.app;

import com.melvobex.event.ui.EventAdapter;
import com.melvobex.event.ui.EventDetailActivity;
import com.melvobex.event.ui.EventDetailFragment;
import com.melvobex.event.ui.EventTicketsFragment;
import com.melvobex.event.ui.EventsFragment;
import com.melvobex.event.ui.item.EventItem;
import com.melvobex.event.ui.view.EventPricesView;
import com.melvobex.event.ui.view.EventSearchView;
import com.melvobex.event.ui.view.EventView;
import com.melvobex.event.ui.view.HeroHeaderView;
import com.melvobex.event.ui.view.PreviewView;
import com.melvobex.event.ui.view.PriceTypeView;
import com.melvobex.onboarding.OnboardingActivity;
import com.melvobex.onboarding.OnboardingEmailCodeFragment;
import com.melvobex.onboarding.OnboardingEmailInputFragment;
import com.melvobex.onboarding.OnboardingInitializationFragment;
import com.melvobex.onboarding.OnboardingIntroFragment;
import com.melvobex.onboarding.OnboardingPhoneCodeFragment;
import com.melvobex.onboarding.OnboardingPhoneInputFragment;
import com.melvobex.onboarding.OnboardingProfileFragment;
import com.melvobex.onboarding.OnboardingResetPhoneFragment;
import com.melvobex.onboarding.OnboardingWelcomeFragment;
import com.melvobex.onboarding.OnboardingWelcomeNewDeviceFragment;
import com.melvobex.order.ui.OrderCompletedActivity;
import com.melvobex.order.ui.OrderOverviewFragment;
import com.melvobex.order.ui.OrderStatusActivity;
import com.melvobex.order.ui.PaymentDispatchActivity;
import com.melvobex.order.ui.PaymentMethodsView;
import com.melvobex.order.ui.WebOrderActivity;
import com.melvobex.profile.ProfileFragment;
import com.melvobex.push.firebase.FcmMessagingService;
import com.melvobex.ui.BaseActivity;
import com.melvobex.ui.BaseFragment;
import com.melvobex.ui.MainActivity;
import com.melvobex.user.AuthenticatedActivity;
import com.melvobex.venue.ui.FiltersActivity;
import com.melvobex.venue.ui.SearchVenuesActivity;
import com.melvobex.venue.ui.SearchVenuesFragment;
import com.melvobex.venue.ui.VenueAdapter;
import com.melvobex.venue.ui.VenueDetailActivity;
import com.melvobex.venue.ui.VenueDetailFragment;
import com.melvobex.venue.ui.VenuesFragment;
import com.melvobex.venue.ui.VenuesListFilteredFragment;
import com.melvobex.venue.ui.VenuesMapFragment;
import com.melvobex.venue.ui.item.EditFilterItem;
import com.melvobex.venue.ui.item.VenueDetailItem;
import com.melvobex.venue.ui.view.FilterView;
import com.melvobex.venue.ui.view.FiltersView;
import com.melvobex.venue.ui.view.TicketView;
import com.melvobex.venue.ui.view.VenueView;
import com.melvobex.wallet.ui.ReceiveTicketActivity;
import com.melvobex.wallet.ui.WalletDetailActivity;
import com.melvobex.wallet.ui.WalletDetailInfoFragment;
import com.melvobex.wallet.ui.WalletDetailLocationFragment;
import com.melvobex.wallet.ui.WalletDetailTicketsFragment;
import com.melvobex.wallet.ui.WalletFragment;
import com.melvobex.wallet.ui.item.WalletEntryItem;

/**
 * The app's object graph. Each overload fills the @Inject fields of its own type; the overload is
 * picked from the static type of the argument, so a subclass with its own fields needs its own
 * overload.
 */
public interface TicketComponent {

    /**
     * Fills crashReporter, pushManager, userManager, venueManager and bus on the application, in
     * that order.
     */
    void inject(TicketApp app);

    /**
     * Covers the bus field on BaseActivity. Subclass injectors such as OnboardingActivity's set
     * that same field through BaseActivity_MembersInjector.injectBus.
     */
    void inject(BaseActivity activity);

    void inject(AuthenticatedActivity activity);

    void inject(MainActivity activity);

    void inject(EventDetailActivity activity);

    void inject(WalletDetailActivity activity);

    void inject(VenueDetailActivity activity);

    void inject(SearchVenuesActivity activity);

    void inject(FiltersActivity activity);

    /**
     * Sets the inherited bus first, then crashReporter, so one call covers both class levels.
     */
    void inject(OnboardingActivity activity);

    void inject(OrderStatusActivity activity);

    void inject(WebOrderActivity activity);

    void inject(PaymentDispatchActivity activity);

    void inject(OrderCompletedActivity activity);

    void inject(ReceiveTicketActivity activity);

    /**
     * Covers the bus field on BaseFragment, which the onboarding fragment injectors also set
     * before their own fields.
     */
    void inject(BaseFragment fragment);

    void inject(VenuesFragment fragment);

    void inject(VenuesMapFragment fragment);

    void inject(VenuesListFilteredFragment fragment);

    void inject(VenueDetailFragment fragment);

    void inject(OnboardingIntroFragment fragment);

    void inject(OnboardingEmailInputFragment fragment);

    /**
     * Sets the bus, venueManager, defaultCredentials and errorHandler.
     */
    void inject(OnboardingEmailCodeFragment fragment);

    void inject(OnboardingPhoneInputFragment fragment);

    void inject(OnboardingPhoneCodeFragment fragment);

    /**
     * Sets only the bus and errorHandler.
     */
    void inject(OnboardingInitializationFragment fragment);

    void inject(OnboardingProfileFragment fragment);

    void inject(OnboardingWelcomeFragment fragment);

    void inject(OnboardingWelcomeNewDeviceFragment fragment);

    void inject(OnboardingResetPhoneFragment fragment);

    void inject(ProfileFragment fragment);

    void inject(WalletFragment fragment);

    void inject(SearchVenuesFragment fragment);

    void inject(EventDetailFragment fragment);

    void inject(EventTicketsFragment fragment);

    void inject(OrderOverviewFragment fragment);

    void inject(WalletDetailTicketsFragment fragment);

    void inject(WalletDetailInfoFragment fragment);

    void inject(WalletDetailLocationFragment fragment);

    void inject(EventsFragment fragment);

    void inject(FcmMessagingService service);

    /**
     * Sets errorHandler, bus, picasso, formatter and mediaPlayer, asking each provider again on
     * every call.
     */
    void inject(EventView view);

    void inject(TicketView view);

    void inject(VenueView view);

    void inject(EventPricesView view);

    /**
     * Called from the PriceTypeView constructor, so bus is set before the row can be tapped and
     * expand posts on it.
     */
    void inject(PriceTypeView view);

    void inject(FilterView view);

    /**
     * Called from the HeroHeaderView constructor; setData relies on picasso being set by then.
     */
    void inject(HeroHeaderView view);

    void inject(PaymentMethodsView view);

    void inject(FiltersView view);

    /**
     * Called from the PreviewView constructor before picasso loads the preview image, so the order
     * there matters.
     */
    void inject(PreviewView view);

    void inject(EventSearchView view);

    void inject(VenueDetailItem item);

    void inject(EditFilterItem item);

    void inject(WalletEntryItem item);

    void inject(EventItem item);

    /**
     * Takes the adapter nested in PaymentMethodsView, which needs its own entry because it is a
     * separate type.
     */
    void inject(PaymentMethodsView.PaymentMethodAdapter adapter);

    void inject(EventAdapter adapter);

    void inject(VenueAdapter adapter);

    /**
     * ViewModelFactory is not imported, so it refers to the type of that name in this package.
     */
    void inject(ViewModelFactory factory);
}
