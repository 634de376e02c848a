/*
 * Shows one price type row. Its owner supplies the label and availability through setText, sets a
 * ButtonListener for plus and minus taps, and can turn either button off. The bus is injected in
 * the constructor before any listener is set, so expand can always post its event.
 */
package com.melvobex.event.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.squareup.otto.Bus;
import com.melvobex.R;
import com.melvobex.api.model.Availability;
import com.melvobex.app.TicketApp;
import com.melvobex.event.ui.event.ViewExpandedEvent;

import javax.inject.Inject;

/**
 * One price type row. It shows its label, and once expanded (by a tap or by expand) the minus and
 * plus buttons around the ticket count. A sold-out row is disabled and cannot be expanded.
 */
public class PriceTypeView extends FrameLayout {

    /**
     * Implemented by the row's owner; the row itself keeps no count.
     */
    public interface ButtonListener {
        void onPlusClicked();

        void onMinusClicked();
    }

    @Inject
    Bus bus;

    private final TextView textView;
    private final TextView availabilityView;
    private final View controlsView;
    private final View minusButton;
    private final View plusButton;

    /**
     * Null until setButtonListener is called, and taps on the buttons are ignored until then.
     */
    private ButtonListener buttonListener;

    public PriceTypeView(Context context) {
        super(context);

        TicketApp.get(getContext()).component().inject(this);
        inflate(getContext(), R.layout.price_type_view, this);

        textView = findViewById(R.id.price_type_text);
        availabilityView = findViewById(R.id.price_type_availability);
        controlsView = findViewById(R.id.price_type_controls);
        minusButton = findViewById(R.id.price_type_minus);
        plusButton = findViewById(R.id.price_type_plus);

        // A tap anywhere on the row expands it with the fade-in; once it is open, further taps do
        // nothing.
        setOnClickListener(v -> expand(true));
        minusButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onMinusClicked();
            }
        });
        plusButton.setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onPlusClicked();
            }
        });
    }

    public void setText(CharSequence label, @Nullable Availability availability) {
        textView.setText(label);

        // A null availability gives a null status. The constant-first equals calls below are then
        // false, so the row stays enabled.
        String status = availability == null ? null : availability.availability;
        if (Availability.AVAILABILITY_SOLD_OUT.equals(status)) {
            availabilityView.setText(R.string.event_status_soldout);
        } else if (Availability.AVAILABILITY_LAST_TICKETS.equals(status)) {
            availabilityView.setText(R.string.event_status_lasttickets);
        }
        // Visibility follows whatever text the view holds after the branches above, which write
        // text only for sold out and last tickets.
        availabilityView.setVisibility(availabilityView.length() == 0 ? View.GONE : View.VISIBLE);
        setEnabled(!Availability.AVAILABILITY_SOLD_OUT.equals(status));
    }

    public void setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    public void setPlusEnabled(boolean enabled) {
        plusButton.setEnabled(enabled);
    }

    public void setMinusEnabled(boolean enabled) {
        minusButton.setEnabled(enabled);
    }

    /**
     * Shows the buttons and the count, then posts a ViewExpandedEvent so the screen can scroll to
     * this row.
     */
    public void expand(boolean animate) {
        // controlsView is set visible only here and is never hidden, so each row posts
        // ViewExpandedEvent at most once.
        if (controlsView.getVisibility() == View.VISIBLE) {
            return;
        }

        controlsView.setVisibility(View.VISIBLE);
        if (animate) {
            // Starts fully transparent and fades to opaque. Without animate, the controls just
            // appear.
            controlsView.setAlpha(0);
            controlsView.animate().alpha(1).start();
        }
        bus.post(new ViewExpandedEvent(this));
    }
}
