/*
 * Claims a ticket using a code taken from the last path segment of the launching link, shows a
 * dialog with the outcome, then closes. The claim runs on each resume until an answer arrives,
 * tied to the activity lifecycle so that a pause disposes it. On success the dialog offers to open
 * the event's wallet detail screen; closing either dialog finishes the activity.
 */
package com.melvobex.wallet.ui;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.melvobex.R;
import com.melvobex.api.model.ClaimTicketResponse;
import com.melvobex.api.model.EventId;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.user.AuthenticatedActivity;
import com.melvobex.wallet.WalletManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceSingleObserver;

import javax.inject.Inject;

public class ReceiveTicketActivity extends AuthenticatedActivity {
    /**
     * Claim code from the intent's data URI; onCreate expects that URI to be present.
     */
    private String code;
    /** Set once the claim is answered; the code is single-use. */
    private boolean answered;
    @Inject
    WalletManager walletManager;
    @Inject
    ErrorHandler errorHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onResume first uses walletManager.
        TicketApp.get(this).component().inject(this);

        code = getIntent().getData().getLastPathSegment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A claim cut off by a pause, e.g. by sign-in, goes again on resume until it is answered.
        if (!answered) {
            claimTicket();
        }
    }

    private void claimTicket() {
        walletManager.claimTicket(code)
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new ResourceSingleObserver<ClaimTicketResponse>() {
                @Override
                public void onSuccess(ClaimTicketResponse claimTicketResponse) {
                    answered = true;
                    showClaimResponse(claimTicketResponse);
                }

                @Override
                public void onError(Throwable e) {
                    // Set on error as well, so a failed code is not resent on every resume.
                    answered = true;
                    showClaimError(e);

                    errorHandler.logError(e);
                }
            });
    }

    private void showClaimError(Throwable throwable) {
        new AlertDialog.Builder(this)
            .setTitle(R.string.receive_ticket_error_title)
            .setMessage(getString(R.string.receive_ticket_error_text, errorHandler.getLabel(throwable)))
            .setOnDismissListener(dialog -> finish())
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                finish();
            })
            .show();
    }

    private void showClaimResponse(ClaimTicketResponse claimTicketResponse) {
        new AlertDialog.Builder(this)
            .setTitle(R.string.receive_ticket_success_title)
            .setMessage(getString(R.string.receive_ticket_success_text, claimTicketResponse.tickets.getEvent().name,
                getString(R.string.app_name)))
            .setOnDismissListener(dialog -> finish())
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                finish();
            })
            .setNeutralButton(R.string.receive_ticket_success_open_button, (dialog, which) -> openTicket(claimTicketResponse.tickets.getEvent().getId(), claimTicketResponse.ticketId))
            .show();
    }

    private void openTicket(EventId eventId, int ticketId) {
        // Tab 0 is the tickets tab in the detail screen's pager.
        startActivity(WalletDetailActivity.getIntent(this, eventId, 0));
        finish();
    }
}
