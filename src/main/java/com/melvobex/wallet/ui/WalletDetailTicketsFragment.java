/*
 * Shows the tickets of one wallet event in a swipeable pager and runs the send, return, reclaim
 * and cancel actions that the pager's adapter reports back through TicketListener callbacks. The
 * event id arrives as a fragment argument, and onStart subscribes to the wallet entry for that id,
 * passing each emitted entry to the adapter. A view model supplies the current user and the
 * device; the device's verification state is pushed into the adapter and can close an open device
 * dialog. Each network action is observed on the main thread and tied to the view lifecycle, and
 * any failure is logged and shown against the root view.
 */
package com.melvobex.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Device;
import com.melvobex.api.model.EventId;
import com.melvobex.api.model.SendTicketResponse;
import com.melvobex.api.model.Ticket;
import com.melvobex.api.model.User;
import com.melvobex.api.model.WalletEntry;
import com.melvobex.app.TicketApp;
import com.melvobex.app.ViewModelFactory;
import com.melvobex.error.ErrorHandler;
import com.melvobex.tracking.Tracker;
import com.melvobex.ui.BaseFragment;
import com.melvobex.util.Formatter;
import com.melvobex.wallet.WalletManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceCompletableObserver;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.observers.ResourceSingleObserver;

import javax.inject.Inject;

public class WalletDetailTicketsFragment extends BaseFragment implements TicketListener {

    /**
     * Bundle key under which newInstance stores the event id and onCreate reads it back.
     */
    private static final String ARG_EVENT_ID = "ARG_EVENT_ID";

    private EventId eventId;
    /**
     * Latest entry emitted by loadWalletEntry; shareTicketUrl reads its event name when it builds
     * the share text.
     */
    private WalletEntry walletEntry;
    private TicketAdapter adapter;

    private WalletDetailTicketsViewModel viewModel;

    @BindView(R.id.progress)
    View progressView;

    @BindView(R.id.view_pager_tickets)
    ViewPager viewPager;

    @BindView(R.id.root)
    View rootView;

    @Inject
    WalletManager walletManager;

    @Inject
    Picasso picasso;

    @Inject
    ErrorHandler errorHandler;

    @Inject
    Formatter formatter;

    @Inject
    Tracker tracker;

    /**
     * Holds the unverified-device dialog while it is showing, and its dismiss listener clears it,
     * so the device observer can close it once the device reports as verified.
     */
    private AlertDialog unverifiedDeviceDialog;

    /**
     * The id is stored as a parcelable argument, so it is still there when the system recreates
     * the fragment from its arguments.
     */
    public static Fragment newInstance(EventId eventId) {
        Fragment fragment = new WalletDetailTicketsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_EVENT_ID, eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; a fragment created without them has no Bundle
        // here.
        eventId = getArguments().getParcelable(ARG_EVENT_ID);

        // The view model is scoped to this fragment, so the same instance comes back after a
        // configuration change.
        viewModel = ViewModelProviders.of(this,
                new ViewModelFactory(getContext())).get(WalletDetailTicketsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wallet_detail_tickets, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // LiveData delivers only once the view lifecycle is started, which comes after
        // onActivityCreated has created the adapter. A null device is still forwarded to the
        // adapter, but only a verified device closes an open dialog.
        viewModel.getDevice().observe(getViewLifecycleOwner(), device -> {
            adapter.setDevice(device);
            if (device != null && device.isVerified()) {
                if (unverifiedDeviceDialog != null) {
                    unverifiedDeviceDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fields must be injected before use; walletManager is first needed in onStart, which runs
        // after this.
        TicketApp.get(getActivity()).component().inject(this);
        adapter = new TicketAdapter(this);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadWalletEntry();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the device on every resume, so a verification made while the user was away
        // shows up on return.
        viewModel.refreshDevice();
    }

    private void loadWalletEntry() {
        // The spinner stays up until the first entry or an error arrives.
        progressView.setVisibility(View.VISIBLE);
        walletManager.getWalletEntry(eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .as((AutoDispose.<WalletEntry>autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner()))))
                .subscribe(new ResourceObserver<WalletEntry>() {
                    @Override
                    public void onNext(WalletEntry walletEntry) {
                        // The stream may emit more than once, and each emission rebinds the pager
                        // with the new entry.
                        progressView.setVisibility(View.GONE);
                        bindWalletEntry(walletEntry);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressView.setVisibility(View.GONE);
                        errorHandler.logError(e);
                        errorHandler.showError(e, rootView);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void bindWalletEntry(WalletEntry walletEntry) {
        this.walletEntry = walletEntry;
        // The event is passed along with its tickets so the adapter has the event details for
        // every page.
        adapter.setTickets(walletEntry.getEvent(), walletEntry.getTickets());
    }

    @Override
    public void onSendTicket(Ticket ticket) {
        // On success the returned URL goes to the system share sheet; on failure nothing is shared
        // and the error is shown.
        walletManager.sendTicket(ticket, eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .as((AutoDispose.<SendTicketResponse>autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner()))))
                .subscribe(new ResourceSingleObserver<SendTicketResponse>() {
                    @Override
                    public void onSuccess(SendTicketResponse response) {
                        shareTicketUrl(walletEntry, response.url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorHandler.logError(e);
                        errorHandler.showError(e, rootView);
                    }
                });
    }

    private void shareTicketUrl(WalletEntry entry, String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        // blockingFirst waits on the calling thread, here the main thread, until the user stream
        // emits its first value.
        User user = viewModel.getUser().blockingFirst();

        // The body is formatted with the user label, event name and URL; the subject just below
        // uses only the label and event name.
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.send_ticket_share_body, user.getLabel(), entry.getEvent().name, url));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                getString(R.string.send_ticket_share_subject, user.getLabel(), entry.getEvent().name));

        // A null chooser title lets the system show its default title.
        startActivity(Intent.createChooser(sendIntent, null));
    }

    @Override
    public void onReturnTicket(Ticket ticket) {
        // The message is formatted with the ticket sender's label; only the positive button calls
        // returnTicket, and cancel just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.return_ticket_confirmation_title)
                .setMessage(getString(R.string.return_ticket_confirmation_text, ticket.sender.getLabel()))
                .setPositiveButton(R.string.return_ticket_confirmation_button, (dialog, which) -> {
                    returnTicket(ticket, eventId);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void returnTicket(Ticket ticket, EventId eventId) {
        walletManager.returnTicket(ticket, eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .as((AutoDispose.<Void>autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner()))))
                .subscribe(new ResourceCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Toast.makeText(getContext(), R.string.return_ticket_success_text, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorHandler.logError(e);
                        errorHandler.showError(e, rootView);
                    }
                });
    }

    @Override
    public void onReclaimTicket(Ticket ticket) {
        // Same flow as onReturnTicket, but the message names the ticket's receiver and confirming
        // calls reclaimTicket.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.reclaim_ticket_confirmation_title)
                .setMessage(getString(R.string.reclaim_ticket_confirmation_text, ticket.receiver.getLabel()))
                .setPositiveButton(R.string.reclaim_ticket_confirmation_button, (dialog, which) -> {
                    reclaimTicket(ticket, eventId);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onCancelTicket(Ticket ticket) {
        // Unlike onReclaimTicket, this goes straight to reclaimTicket without a confirmation
        // dialog.
        reclaimTicket(ticket, eventId);
    }

    @Override
    public void onUnverifiedDeviceClicked(Device device) {
        SpannableStringBuilder message;
        // A null device gets the fixed "never" text; otherwise the formatted text is followed by
        // the device code in larger type.
        if (device == null) {
            message = new SpannableStringBuilder(getString(
                    R.string.device_info_popup_never));
        } else {
            User user = viewModel.getUser().blockingFirst();
            message = new SpannableStringBuilder(
                    getString(R.string.device_info_popup_code, user.getLabel()));
            // Example: if the formatted text is 30 characters and the code has 4, start is 30 and
            // the span covers 30 to 34 at 1.5 times the size. EXCLUSIVE_EXCLUSIVE keeps any text
            // inserted later at either edge out of the span.
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
            int start = message.length();
            message.append(device.getCode());
            message.setSpan(sizeSpan, start, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The shown dialog is kept in the field so that the device observer can dismiss it.
        unverifiedDeviceDialog = new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    unverifiedDeviceDialog = null;
                    viewModel.refreshDevice();
                })
                .show();
    }

    private void reclaimTicket(Ticket ticket, EventId eventId) {
        // Calls the same walletManager.returnTicket as returnTicket does; the two differ only in
        // the success toast text.
        walletManager.returnTicket(ticket, eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .as((AutoDispose.<Void>autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner()))))
                .subscribe(new ResourceCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Toast.makeText(getContext(), R.string.reclaim_ticket_success_text, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorHandler.logError(e);
                        errorHandler.showError(e, rootView);
                    }
                });
    }
}
