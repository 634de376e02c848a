/*
 * Shows a pull-to-refresh list of upcoming events, shows a placeholder when that list is empty,
 * and handles starring events. Dependencies are injected in onActivityCreated, which also sets up
 * the refresh handler, the adapter and the empty-state text. onStart then subscribes to
 * EventManager's event stream, drops past events and hands each resulting list to the adapter. A
 * SetStarredEvent reaching the Otto @Subscribe handler is forwarded to UserManager. Every
 * subscription observes on the main thread and is tied to the view lifecycle through AutoDispose,
 * so it is disposed at the matching point of that lifecycle.
 */
package com.melvobex.event.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Event;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.EventManager;
import com.melvobex.event.ui.event.SetStarredEvent;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment;
import com.melvobex.ui.view.WhiteItemDecoration;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceCompletableObserver;
import io.reactivex.observers.ResourceObserver;

import java.util.List;

import javax.inject.Inject;

public class EventsFragment extends BaseFragment {

    /**
     * Takes no arguments; everything the fragment shows comes from the injected managers.
     */
    public static Fragment newInstance() {
        return new EventsFragment();
    }

    @Inject
    EventManager eventManager;
    @Inject
    UserManager userManager;
    @Inject
    Formatter formatter;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    Picasso picasso;
    @Inject
    Tracker tracker;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.empty_wrapper)
    View emptyWrapper;
    @BindView(R.id.empty_text)
    TextView emptyText;
    /**
     * Created in onActivityCreated, which the fragment lifecycle runs before onStart, where the
     * list is first submitted to it.
     */
    private EventAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.events_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before eventManager and errorHandler are used in the refresh handler
        // below and in onStart.
        TicketApp.get(getActivity()).component().inject(this);

        swipeRefresh.setColorSchemeResources(R.color.ticket_accent);
        // ignoreElement discards the refreshed value, so this handler only stops the spinner. The
        // spinner is cleared on both success and failure, and a failure is also logged and shown
        // on the list.
        swipeRefresh.setOnRefreshListener(() -> eventManager.refreshEvents().ignoreElement()
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(new ResourceCompletableObserver() {
                    @Override
                    public void onComplete() {
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefresh.setRefreshing(false);
                        errorHandler.logError(e);
                        errorHandler.showError(e, recyclerView);
                    }
                }));

        adapter = new EventAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Tells RecyclerView that adapter changes do not alter the view's own size, so it can skip
        // a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new WhiteItemDecoration(getContext()));
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // With change animations off, a row whose content changes is redrawn in place instead of
        // cross-fading. The check avoids a cast failure if another animator is installed.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Swaps the '♡' in the empty-state message for a tinted drawable; if the string lacks that
        // character, the plain text is shown.
        emptyText.setText(fixIcon(getString(R.string.events_starred_empty), '♡', R.color.tm_gray_light, R.drawable.ic_favorite_border_white_24dp));
    }

    // Replaces the first occurrence of the icon character with a tinted drawable.
    private SpannableStringBuilder fixIcon(String message, char icon, int color, int resId) {
        // index is a char offset and the span covers just that one char. For example, in "Tap ♡ to
        // save" the index is 4, so the span runs from 4 to 5.
        int index = message.indexOf(icon);
        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        if (index != -1) {
            // mutate() gives this drawable its own state, so tinting it does not change other
            // users of the same resource.
            Drawable drawable = getResources().getDrawable(resId).mutate();
            DrawableCompat.setTint(drawable, getResources().getColor(color));
            // An ImageSpan needs bounds to size and draw the image; the drawable's intrinsic size
            // is used here.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable);
            ssb.setSpan(span, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(R.string.navigation_events);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackEvent("eventlist");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each response becomes exactly one list. toList waits for the finite fromIterable to
        // finish, so a response whose events are all past yields an empty list rather than
        // nothing.
        eventManager.getEvents().observeOn(AndroidSchedulers.mainThread())
                .flatMap(eventsResponse -> Observable.fromIterable(eventsResponse.data).filter(e -> !e.isPast()).toList().toObservable())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(new ResourceObserver<List<Event>>() {

                    @Override
                    public void onNext(List<Event> events) {
                        adapter.submitList(events);
                        // The placeholder shows only when no upcoming events remain. For example,
                        // a response of three past events gives an empty list, which makes the
                        // placeholder visible.
                        emptyWrapper.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Subscribe
    public void onStarEvent(SetStarredEvent event) {
        // The starred flag is passed on exactly as received. Nothing happens on success, and a
        // failure is shown on the list and then logged.
        userManager.setStarred(event.eventId, event.starred)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner())))
                .subscribe(new ResourceCompletableObserver() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        errorHandler.showError(t, recyclerView);
                        errorHandler.logError(t);
                    }
                });
    }

}
