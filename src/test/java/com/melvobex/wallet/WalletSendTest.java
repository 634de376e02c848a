/*
 * Runs ticket transfers through the real wallet screens and checks each step by the button a
 * ticket page shows, the share intent, dialogs and toasts. tickets waits for a ticket page with a
 * given position label. claim opens a claim link the way a browser would and waits for the dialog
 * that answers it. Every change after a click is awaited with waitFor. The expected pages follow
 * the wallets the accounts already hold, such as Bram's single Comedy Cellar Friday ticket.
 */
package com.melvobex.wallet;

import static com.melvobex.wallet.WalletTest.action;
import static com.melvobex.wallet.WalletTest.confirm;
import static com.melvobex.wallet.WalletTest.openEntry;
import static com.melvobex.wallet.WalletTest.page;
import static com.melvobex.wallet.WalletTest.texts;
import static com.melvobex.wallet.WalletTest.walletList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.melvobex.R;
import com.melvobex.api.model.Ticket;
import com.melvobex.api.model.WalletEntry;
import com.melvobex.app.AppTestCase;
import com.melvobex.app.ViewModelFactory;
import com.melvobex.wallet.ui.ReceiveTicketActivity;
import com.melvobex.wallet.ui.WalletDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sending, cancelling, returning and receiving tickets, against the backend stand-in. */
public class WalletSendTest extends AppTestCase {

    static ViewPager tickets(WalletDetailActivity entry, String position) {
        ViewPager tickets = entry.findViewById(R.id.view_pager_tickets);
        // Returns the pager, not the page; callers look the page up again after each change.
        waitFor("the ticket page " + position, () -> page(tickets, position) != null);
        return tickets;
    }

    static Dialog claim(String link) {
        // A browsable VIEW intent is what a browser sends; the manifest must route it to
        // ReceiveTicketActivity before the screen is started.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(ReceiveTicketActivity.class.getName(), app().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Robolectric.buildActivity(ReceiveTicketActivity.class, intent).setup();
        waitFor("the claim's answer", () -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sendTicketThenCancel() {
        ViewPager tickets = tickets(openEntry(walletList("bram@mail.example"), "Comedy Cellar Friday"), "1 / 1");
        View send = action(page(tickets, "1 / 1"));
        assertEquals(R.id.ticket_send_button, send.getId());
        send.performClick();
        // The click starts a chooser; its EXTRA_INTENT is the SEND intent that carries the event
        // name and the claim link.
        Intent share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Comedy Cellar Friday") && text.contains("https://tickets.example/app/claim/"));

        // The page turns to the cancel button once the send is recorded, and back to the send
        // button after cancelling.
        waitFor("the cancel button", () -> action(page(tickets, "1 / 1")).getId() == R.id.ticket_send_cancel_button);
        action(page(tickets, "1 / 1")).performClick();
        waitFor("the send button again", () -> action(page(tickets, "1 / 1")).getId() == R.id.ticket_send_button);
    }

    @Test
    public void receiverReturnsTicket() {
        ViewPager tickets = tickets(openEntry(walletList("bram@mail.example"), "Meadowlight Festival"), "1 / 1");
        View giveBack = action(page(tickets, "1 / 1"));
        assertEquals(R.id.ticket_send_return_button, giveBack.getId());
        giveBack.performClick();
        // idle lets the confirmation dialog show; it names Ada as the one the ticket goes back to.
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("goes back to Ada Quillfeather"));
        confirm();
        waitFor("the ticket returned", () -> "The ticket was returned.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharedLinkClaimsTicketAndOpensIt() {
        signIn("ada@mail.example");
        // Ada's send goes through WalletManager directly, blocking on each call, so only the
        // receiving side uses the screens.
        WalletManager walletManager = new ViewModelFactory(app()).getWalletManager();
        WalletEntry entry = walletManager.refreshWallet().blockingGet().getFuture().stream()
                .filter(e -> e.getEvent().id == 1101).findFirst().get();
        Ticket ticket = entry.getTickets().get(0);
        String link = walletManager.sendTicket(ticket, entry.getEvent().getId()).blockingGet().url;

        signIn("bram@mail.example");
        Dialog answer = claim(link);
        assertTrue(texts(answer.getWindow().getDecorView()).contains("Your ticket for Tidal Static Live is now in your wallet"));
        ((AlertDialog) answer).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral button opens the event's entry; "1 / 3" follows from Bram's two Tidal Static
        // Live tickets plus the one just claimed.
        tickets(openEntry(started(WalletDetailActivity.class.getName())), "1 / 3");
    }

    @Test
    public void invalidLinkShowsServerMessage() {
        signIn("bram@mail.example");
        // NOSUCHCODE matches no pending send, so the dialog shows the server's error text.
        Dialog answer = claim("https://tickets.example/app/claim/NOSUCHCODE");
        String text = texts(answer.getWindow().getDecorView());
        assertTrue(text, text.contains("Ticket not received") && text.contains("This ticket link is not valid (anymore)."));
    }

    @Test
    public void answeredClaimIsNotSentAgainOnResume() {
        signIn("bram@mail.example");
        ActivityController<ReceiveTicketActivity> screen = Robolectric.buildActivity(ReceiveTicketActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://tickets.example/app/claim/NOSUCHCODE"))).setup();
        waitFor("the claim's answer", () -> ShadowDialog.getLatestDialog() != null);
        // Pausing and resuming after the answer must not claim again. After a second of wall-clock
        // time, only one dialog may have been shown.
        screen.pause().resume();
        long settled = System.currentTimeMillis() + 1000;
        waitFor("a second", () -> System.currentTimeMillis() > settled);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
