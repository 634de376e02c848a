package com.melvobex.venue.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.squareup.otto.Bus;
import com.melvobex.BuildConfig;
import com.melvobex.R;
import com.melvobex.api.model.Device;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.Ticket;
import com.melvobex.api.model.TicketField;
import com.melvobex.app.TicketApp;
import com.melvobex.common.Rfc6238;
import com.melvobex.error.ErrorHandler;
import com.melvobex.error.crash.CrashReporter;
import com.melvobex.user.UserManager;
import com.melvobex.util.Formatter;
import com.melvobex.venue.VenueManager;
import com.melvobex.wallet.ui.TicketListener;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

/**
 * One page of the wallet ticket pager: the ticket's code, its details, its position in the entry
 * and the send action that its state allows.
 *
 * The code stays covered until the event's barcode display time, and a secure code also needs a
 * verified device. A secure code is a QR code that changes every time window; while it is shown
 * the page is redrawn every second.
 */
public class TicketView extends FrameLayout {

    /**
     * Children of sendWrapper, in layout order.
     */
    private static final int CHILD_SEND = 0;
    private static final int CHILD_RETURN = 1;
    private static final int CHILD_RECLAIM = 2;
    private static final int CHILD_CANCEL = 3;
    private static final int NO_CHILD = -1;

    @Inject Formatter formatter;
    @Inject Bus bus;
    @Inject UserManager userManager;
    @Inject CrashReporter crashReporter;
    @Inject ErrorHandler errorHandler;
    @Inject VenueManager venueManager;

    @BindView(R.id.ticket_barcode) ImageView barcodeView;
    @BindView(R.id.ticket_barcode_overlay) ImageView barcodeOverlayView;
    @BindView(R.id.ticket_barcode_subtext) TextView barcodeSubtextView;
    @BindView(R.id.ticket_details) TextView detailsView;
    @BindView(R.id.ticket_position) TextView positionView;
    @BindView(R.id.ticket_send_wrappper) ViewAnimator sendWrapper;
    @BindView(R.id.divider_below_send) View dividerBelowSend;
    @BindView(R.id.deviceView) View deviceView;

    @BindColor(R.color.tm_blue) int blue;
    @BindDimen(R.dimen.barcode_size) int barcodeSize;

    private Event event;
    private Ticket ticket;
    private Device device;
    private TicketListener listener;

    /**
     * The text of the code now drawn in barcodeView, so an unchanged code is not encoded again.
     */
    private String shownCode;

    private final Runnable ticker = this::updateBarcode;

    public TicketView(Context context) {
        super(context);
        init();
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }

        TicketApp.get(getContext()).component().inject(this);

        inflate(getContext(), R.layout.ticket_view, this);
        ButterKnife.bind(this);
    }

    public void setTicket(Event event, Ticket ticket, int position, int count, TicketListener listener) {
        this.event = event;
        this.ticket = ticket;
        this.listener = listener;

        positionView.setText(getContext().getString(R.string.ticket_position, position + 1, count));
        detailsView.setText(formatDetails(ticket));
        bindSendAction();
        updateBarcode();
    }

    /**
     * May be null when the device is not known yet.
     */
    public void setDevice(Device device) {
        this.device = device;
        updateBarcode();
    }

    private CharSequence formatDetails(Ticket ticket) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(ticket.ticketType)) {
            text.append(ticket.ticketType);
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(blue), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        appendLine(text, ticket.seatDescription);
        appendLine(text, ticket.holder);
        for (TicketField field : ticket.fields) {
            appendLine(text, field.getCaption() + ": " + field.getValue());
        }
        appendLine(text, formatter.formatPrice(ticket.price));
        return text;
    }

    private static void appendLine(SpannableStringBuilder text, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (text.length() > 0) {
            text.append('\n');
        }
        text.append(line);
    }

    /**
     * Shows the one action the ticket's send state allows: send a ticket never sent (only while the
     * event allows sending), cancel a pending send, return a ticket someone sent to this user, or
     * reclaim a ticket this user sent.
     */
    private void bindSendAction() {
        int child = NO_CHILD;
        if (BuildConfig.IS_FEATURE_SEND_TICKET_ENABLED) {
            if (ticket.isSendable()) {
                child = event.isTicketSendingAllowed() ? CHILD_SEND : NO_CHILD;
            } else if (ticket.isSendCancelable()) {
                child = CHILD_CANCEL;
            } else if (ticket.sendStatus == Ticket.SEND_STATUS_SENT) {
                int userId = userManager.getUser().blockingFirst().getId();
                if (ticket.isReturnable(userId)) {
                    child = CHILD_RETURN;
                } else if (ticket.isReclaimable(userId)) {
                    child = CHILD_RECLAIM;
                }
            }
        }

        if (child == NO_CHILD) {
            sendWrapper.setVisibility(GONE);
            dividerBelowSend.setVisibility(GONE);
        } else {
            sendWrapper.setDisplayedChild(child);
            sendWrapper.setVisibility(VISIBLE);
            dividerBelowSend.setVisibility(VISIBLE);
        }
    }

    /**
     * Draws the code for the current time and device, and plans the next redraw while the code is
     * still covered by time or changes with the time window.
     */
    private void updateBarcode() {
        removeCallbacks(ticker);

        boolean verified = device != null && device.isVerified();
        deviceView.setVisibility(ticket.secureCode && !verified ? VISIBLE : GONE);

        OffsetDateTime displayStartTime = event.getBarcodeDisplayStartTime();
        if (OffsetDateTime.now().isBefore(displayStartTime)) {
            showOverlay(getContext().getString(R.string.ticket_barcode_available_from,
                    formatter.formatDate(displayStartTime, Formatter.DATE_FORMAT_MEDIUM, true),
                    displayStartTime.format(Formatter.TIME_FORMAT)));
            postDelayed(ticker, Rfc6238.getMillisUntilNextSecond());
        } else if (ticket.secureCode && !verified) {
            showOverlay(getContext().getString(R.string.ticket_barcode_device_unverified));
        } else if (ticket.secureCode) {
            // The verified device's code is the secret, the event's start date (yyyyMMdd) the date,
            // and the ticket id the counter, so each ticket of one device gets its own code.
            LocalDate startDate = event.startTime.toLocalDate();
            int date = startDate.getYear() * 10000 + startDate.getMonthValue() * 100 + startDate.getDayOfMonth();
            String code = Rfc6238.generateDynamicBarcode(Rfc6238.getCurrentWindow(), ticket.id, event.id, date,
                    device.getCode(), ticket.id, ticket.barcode);
            showCode(code, getContext().getString(R.string.ticket_barcode_refresh, Rfc6238.getSecondsUntilNextWindow()));
            postDelayed(ticker, Rfc6238.getMillisUntilNextSecond());
        } else {
            showCode(ticket.barcode, ticket.barcode);
        }
    }

    private void showOverlay(String subtext) {
        shownCode = null;
        barcodeView.setImageDrawable(null);
        barcodeOverlayView.setVisibility(VISIBLE);
        setSubtext(subtext);
    }

    /**
     * An empty code (a ticket without barcode) leaves the image blank.
     */
    private void showCode(String code, String subtext) {
        barcodeOverlayView.setVisibility(GONE);
        setSubtext(subtext);
        if (code.equals(shownCode)) {
            return;
        }
        shownCode = code;
        barcodeView.setImageBitmap(TextUtils.isEmpty(code) ? null : encode(code));
    }

    private void setSubtext(String subtext) {
        barcodeSubtextView.setText(subtext);
        barcodeSubtextView.setVisibility(TextUtils.isEmpty(subtext) ? GONE : VISIBLE);
    }

    /**
     * Encodes the text as a square QR code of barcodeSize pixels, black on white.
     */
    private Bitmap encode(String text) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, barcodeSize, barcodeSize);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            errorHandler.logError(e);
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(ticker);
    }

    @OnClick(R.id.deviceView)
    public void onDeviceViewClicked() {
        listener.onUnverifiedDeviceClicked(device);
    }

    @OnClick(R.id.ticket_send_button)
    public void onSendClicked() {
        listener.onSendTicket(ticket);
    }

    @OnClick(R.id.ticket_send_return_button)
    public void onReturnClicked() {
        listener.onReturnTicket(ticket);
    }

    @OnClick(R.id.ticket_send_reclaim_button)
    public void onReclaimClicked() {
        listener.onReclaimTicket(ticket);
    }

    @OnClick(R.id.ticket_send_cancel_button)
    public void oncancelClicked() {
        listener.onCancelTicket(ticket);
    }
}
