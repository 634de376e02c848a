/*
 * Lists the user's wallet events in a RecyclerView, past ones first and then upcoming ones, with
 * an empty-state view and a toolbar menu. onStart subscribes to the wallet stream for the view
 * lifecycle and rebuilds the list on each emission. The menu's today action asks the manager to
 * refresh and re-arms a one-time scroll that puts the first upcoming event near the top. refresh
 * and bindWalletResponse share the autoScrollToBestEntry flag, so only the first binding after
 * creation or after a refresh moves the list.
 */
package com.melvobex.wallet.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.melvobex.R;
import com.melvobex.api.model.WalletResponse;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment;
import com.melvobex.wallet.WalletManager;
import com.melvobex.wallet.ui.item.WalletEntryItem;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.observers.ResourceSingleObserver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WalletFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_wrapper)
    View emptyWrapper;
    @BindView(R.id.empty_text)
    TextView emptyTextView;

    @BindView(R.id.progress)
    ContentLoadingProgressBar progressBar;

    private LinearLayoutManager layoutManager;
    /**
     * Starts with no items, so the list is empty until the first wallet emission is bound.
     */
    private final FlexibleAdapter<IFlexible> adapter = new FlexibleAdapter<>(null);

    @Inject
    WalletManager walletManager;

    @Inject
    ErrorHandler errorHandler;

    /**
     * Pixel offset from the top that scrollToPositionWithOffset leaves above the chosen entry.
     */
    @BindDimen(R.dimen.wallet_scroll_offset)
    int scrollOffset;

    @Inject
    Tracker tracker;

    /**
     * Starts true, so the first binding scrolls; bindWalletResponse clears it after scrolling and
     * refresh sets it again.
     */
    private boolean autoScrollToBestEntry = true;

    public static Fragment newInstance() {
        return new WalletFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wallet_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setTitle(R.string.navigation_wallet);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fields must be injected before onStart uses walletManager.
        TicketApp.get(getActivity()).component().inject(this);

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        emptyTextView.setText(R.string.wallet_empty);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.wallet, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the today item is handled; returning false lets other handlers take the other
        // items.
        if (item.getItemId() == R.id.action_today) {
            refresh();
            return true;
        }
        return false;
    }

    private void refresh() {
        autoScrollToBestEntry = true;
        progressBar.show();
        // The success handler only hides the spinner; the list is rebuilt only by the getWallet
        // subscription in onStart, not from this response.
        walletManager.refreshWallet()
                .observeOn(AndroidSchedulers.mainThread())
                .as((AutoDispose.<WalletResponse>autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner()))))
                .subscribe(new ResourceSingleObserver<WalletResponse>() {
                    @Override
                    public void onSuccess(WalletResponse response) {
                        progressBar.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressBar.hide();
                        errorHandler.logError(e);
                        errorHandler.showError(e, recyclerView);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Disposed at onStop through the view lifecycle scope; each start subscribes again, and
        // the stream may emit many times.
        walletManager.getWallet()
                .observeOn(AndroidSchedulers.mainThread())
                .as((AutoDispose.<WalletResponse>autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner()))))
                .subscribe(new DefaultObserver<WalletResponse>() {
                    @Override
                    public void onNext(WalletResponse response) {
                        bindWalletResponse(response);
                    }

                    @Override public void onError(Throwable e) {
                        errorHandler.logError(e);
                        errorHandler.showError(e, recyclerView);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, including when the user comes back from another screen.
        tracker.trackEvent("myticketslist");
    }

    private void bindWalletResponse(WalletResponse response) {
        // response.size() only sets the initial capacity; the list is filled from the past list
        // and then the future list.
        List<IFlexible> items = new ArrayList<>(response.size());

        for (int i = 0; i < response.getPast().size(); i++) {
            items.add(new WalletEntryItem(response.getPast().get(i), getContext()));
        }

        for (int i = 0; i < response.getFuture().size(); i++) {
            items.add(new WalletEntryItem(response.getFuture().get(i), getContext()));
        }

        adapter.updateDataSet(items);
        updateEmptyView();

        // Scroll to the first upcoming entry, or to the last past one when nothing is upcoming.
        if (autoScrollToBestEntry && response.size() > 0) {
            boolean hasUpcomingEvents = !response.getFuture().isEmpty();
            int upcomingPosition = response.getPast().size();
            // Example: 3 past and 2 upcoming give position 3, the first upcoming item; 3 past and
            // none upcoming give 2, the last past item. With no past and no upcoming entries this
            // expression would be -1.
            int scrollToPosition = hasUpcomingEvents ? upcomingPosition : upcomingPosition - 1;
            layoutManager.scrollToPositionWithOffset(scrollToPosition, scrollOffset);
            // Cleared so that later emissions keep the user's own scroll position until the next
            // refresh.
            autoScrollToBestEntry = false;
        }
    }

    private void updateEmptyView() {
        // Checked after updateDataSet, so it reflects the items just bound.
        emptyWrapper.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
