/*
 * Builds one TicketView at a time in a fresh Robolectric activity from hand-made Event, Ticket and
 * Device objects. It then checks the send action the page offers, when its barcode is covered and
 * what its QR code holds. The helpers event, ticket and page make the inputs, action reads the
 * shown button, and code decodes the barcode image with ZXing. Times are set relative to now.
 */
package com.melvobex.wallet;

import static com.melvobex.wallet.WalletTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvobex.R;
import com.melvobex.api.model.Device;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.Ticket;
import com.melvobex.api.model.TicketUser;
import com.melvobex.app.AppTestCase;
import com.melvobex.venue.ui.view.TicketView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.threeten.bp.OffsetDateTime;

import java.time.Duration;

/**
 * The rules of one ticket page. Rfc6238 reads Robolectric's clock here, so that the test moves
 * its time windows.
 */
@Config(instrumentedPackages = "com.melvobex.common")
public class TicketViewTest extends AppTestCase {

    /**
     * Bram's address is the account the first test signs in with, so passing BRAM as sender or
     * receiver picks which side of a send the signed-in user is on.
     */
    private static final TicketUser BRAM = new TicketUser(1002, "Bram", "Oakhollow", "bram@mail.example");
    private static final TicketUser ADA = new TicketUser(1001, "Ada", "Quillfeather", "ada@mail.example");

    /**
     * The end is always three hours after start, and the id is 1101, the eventId that ticket()
     * uses; sendEnd is kept as given, even when it is null.
     */
    static Event event(OffsetDateTime start, OffsetDateTime sendEnd) {
        Event event = new Event();
        event.id = 1101;
        event.startTime = start;
        event.endTime = start.plusHours(3);
        event.sendEndTime = sendEnd;
        return event;
    }

    /**
     * The fixed ids and barcode let secureCodeChangesWithTimeWindow compare the decoded fields
     * with 1101, 70001 and BC123456.
     */
    static Ticket ticket(int sendStatus, TicketUser sender, TicketUser receiver, boolean secureCode) {
        Ticket ticket = new Ticket();
        ticket.id = 70001;
        ticket.eventId = 1101;
        ticket.barcode = "BC123456";
        ticket.sendStatus = sendStatus;
        ticket.sender = sender;
        ticket.receiver = receiver;
        ticket.secureCode = secureCode;
        return ticket;
    }

    static TicketView page(Event event, Ticket ticket, Device device) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TicketView page = new TicketView(new ContextThemeWrapper(host, R.style.AppTheme));
        // The page is attached to the activity before setTicket and setDevice run; a null device
        // is the case with no device.
        host.setContentView(page);
        page.setTicket(event, ticket, 0, 1, null);
        page.setDevice(device);
        return page;
    }

    static int action(Event event, Ticket ticket) {
        View action = WalletTest.action(page(event, ticket, null));
        // Returning NO_ID for a hidden action lets the result be compared directly with a button
        // id.
        return action == null ? View.NO_ID : action.getId();
    }

    static String code(View page) throws Exception {
        // Throws when the barcode image holds no bitmap, so call it only where a code should show;
        // decode also throws when it finds no QR code.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.ticket_barcode)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void actionFollowsSendStatusAndUser() {
        signIn("bram@mail.example");
        OffsetDateTime now = OffsetDateTime.now();
        // Both events start in a week; for open, sending stops a day before the start, and for
        // closed it stopped an hour ago.
        Event open = event(now.plusDays(7), now.plusDays(6));
        Event closed = event(now.plusDays(7), now.minusHours(1));
        // With no send yet there is a send button only while the cutoff is ahead, and none once it
        // has passed or when it is null.
        assertEquals(R.id.ticket_send_button, action(open, ticket(Ticket.SEND_STATUS_NONE, BRAM, null, false)));
        assertEquals(View.NO_ID, action(closed, ticket(Ticket.SEND_STATUS_NONE, BRAM, null, false)));
        assertEquals(View.NO_ID, action(event(now.plusDays(7), null), ticket(Ticket.SEND_STATUS_NONE, BRAM, null, false)));
        assertEquals(R.id.ticket_send_cancel_button, action(open, ticket(Ticket.SEND_STATUS_PENDING, BRAM, null, false)));
        // A ticket Ada sent to the signed-in Bram gives the return button; one Bram sent to Ada
        // gives reclaim, even after the cutoff.
        assertEquals(R.id.ticket_send_return_button, action(open, ticket(Ticket.SEND_STATUS_SENT, ADA, BRAM, false)));
        assertEquals(R.id.ticket_send_reclaim_button, action(closed, ticket(Ticket.SEND_STATUS_SENT, BRAM, ADA, false)));
    }

    @Test
    public void codeCoveredBeforeDisplayTimeAndOnUnverifiedDevice() throws Exception {
        OffsetDateTime now = OffsetDateTime.now();
        // The two devices differ only in their last argument; the test treats 50 as verified and
        // 10 as not verified.
        Device verified = new Device("K7QX", "this-phone", "Phone", 50);
        Device unverified = new Device("K7QX", "this-phone", "Phone", 10);

        // The code is covered three hours before the start but shown one hour before, so the
        // display time for these events falls between one and three hours before the start.
        View early = page(event(now.plusHours(3), null), ticket(Ticket.SEND_STATUS_NONE, BRAM, null, false), verified);
        assertEquals(View.VISIBLE, early.findViewById(R.id.ticket_barcode_overlay).getVisibility());
        assertNull(((ImageView) early.findViewById(R.id.ticket_barcode)).getDrawable());
        assertTrue(texts(early).contains("Your code is shown from"));

        View plain = page(event(now.plusHours(1), null), ticket(Ticket.SEND_STATUS_NONE, BRAM, null, false), null);
        assertEquals(View.GONE, plain.findViewById(R.id.ticket_barcode_overlay).getVisibility());
        assertEquals("BC123456", code(plain));

        // A secure ticket stays covered both on the unverified device and with no device at all,
        // and it shows the device row.
        for (Device device : new Device[]{unverified, null}) {
            View secure = page(event(now.plusHours(1), null), ticket(Ticket.SEND_STATUS_NONE, BRAM, null, true), device);
            assertEquals(View.VISIBLE, secure.findViewById(R.id.ticket_barcode_overlay).getVisibility());
            assertNull(((ImageView) secure.findViewById(R.id.ticket_barcode)).getDrawable());
            assertEquals(View.VISIBLE, secure.findViewById(R.id.deviceView).getVisibility());
            assertTrue(texts(secure).contains("only on a verified device"));
        }
    }

    @Test
    public void secureCodeChangesWithTimeWindow() throws Exception {
        Event event = event(OffsetDateTime.now().plusHours(1), null);
        View page = page(event, ticket(Ticket.SEND_STATUS_NONE, BRAM, null, true), new Device("K7QX", "this-phone", "Phone", 50));
        assertEquals(View.GONE, page.findViewById(R.id.deviceView).getVisibility());
        String first = code(page);
        // Fields 0 to 3 are fixed (TM, C, the event id and the ticket id) and field 8 is the
        // barcode; fields 5 and 7 depend on the time.
        String[] parts = first.split(":");
        assertEquals(String.join(":", "TM", "C", "1101", "70001"), String.join(":", parts[0], parts[1], parts[2], parts[3]));
        assertEquals("BC123456", parts[8]);

        // Moves Robolectric's clock by 30 seconds. Field 5 can be exactly one higher from any
        // starting moment only if one window lasts 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        String next = code(page);
        assertNotEquals(first, next);
        assertEquals(Long.parseLong(parts[5]) + 1, Long.parseLong(next.split(":")[5]));
        assertNotEquals(parts[7], next.split(":")[7]);
    }
}
