/*
 * Builds a vertical list of price rows, one for each price type of each contingent, and keeps
 * their counts and plus/minus buttons in step with a cart. setEvent stores the event and cart,
 * rebuilds the rows with a divider after each, then calls refresh and may expand one row. Each
 * row's plus and minus buttons change the cart and call refresh, which rereads every row's count.
 * Price rows carry an Id tag and dividers have none, which is how refresh and the expand step tell
 * them apart.
 */
package com.melvobex.event.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvobex.R;
import com.melvobex.api.model.Contingent;
import com.melvobex.api.model.ContingentPrices;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.Lookup;
import com.melvobex.api.model.PriceType;
import com.melvobex.app.TicketApp;
import com.melvobex.event.model.Cart;
import com.melvobex.util.Formatter;

import javax.inject.Inject;

@SuppressWarnings("unused")
public class EventPricesView extends LinearLayout {

    @Inject
    Formatter formatter;

    Event event;
    Cart cart;

    public EventPricesView(Context context) {
        super(context);
        init(null, 0);
    }

    public EventPricesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public EventPricesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        TicketApp.get(getContext()).component().inject(this);
        setOrientation(VERTICAL);
    }

    /**
     * event and cart must be assigned before the rows are built, because addPriceTypeView reads
     * event and the button listeners read cart.
     */
    public void setEvent(Event event, Cart cart) {
        this.event = event;
        this.cart = cart;

        removeAllViews();

        for (int i = 0; i < event.prices.contingents.size(); i++) {
            ContingentPrices prices = event.prices.contingents.get(i);
            Contingent contingent = event.getContingent(prices.contingentId);
            // A price entry whose contingent the event cannot resolve gets no row.
            if (contingent == null) {
                continue;
            }
            addContingentView(prices, contingent, event.lookup);
        }

        refresh();
        expandFirstEligibleChild();
    }

    /**
     * Expands a row only when exactly one tagged, enabled row exists. With two such rows the loop
     * clears the choice and stops, and with none nothing happens. The expand is posted to the UI
     * message queue instead of running inside setEvent.
     */
    private void expandFirstEligibleChild() {
        PriceTypeView eligible = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTag() == null || !child.isEnabled()) {
                continue;
            }

            if (eligible != null) {
                // Multiple eligible children found, expand none.
                eligible = null;
                break;
            }

            eligible = (PriceTypeView) child;
        }

        if (eligible != null) {
            PriceTypeView onlyEligible = eligible;
            post(() -> onlyEligible.expand(false));
        }
    }

    private void addContingentView(ContingentPrices prices, Contingent contingent, Lookup lookup) {
        for (int i = 0; i < prices.priceTypes.size(); i++) {
            PriceType priceType = prices.priceTypes.get(i);
            addPriceTypeView(priceType, lookup, contingent);
        }
    }

    private void addPriceTypeView(PriceType priceType, Lookup lookup, Contingent contingent) {
        PriceTypeView view = new PriceTypeView(getContext());
        // The Id tag marks this child as a price row and keeps its price type and contingent for
        // refresh.
        view.setTag(new Id(priceType, contingent));
        view.setText(formatLabel(priceType, lookup, contingent), event.getAvailability(contingent.id));
        view.setButtonListener(new PriceTypeView.ButtonListener() {
            @Override
            public void onPlusClicked() {
                cart.addTicket(priceType);
                refresh();
            }

            @Override
            public void onMinusClicked() {
                cart.removeTicket(priceType);
                refresh();
            }
        });
        addView(view);
        addView(LayoutInflater.from(getContext()).inflate(R.layout.divider, this, false));
    }

    /**
     * Builds a two-line label. The bold first line is the contingent name, ' - ' and the price
     * type label. The second line is the price, followed by ' + ' and the service fee only when
     * the fee is above zero. For contingent Floor and label Adult, the bold span covers the 13
     * characters of 'Floor - Adult'.
     */
    private Spannable formatLabel(PriceType priceType, Lookup lookup, Contingent contingent) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(contingent.name);
        sb.append(" - ");
        sb.append(lookup.getPriceTypeLabel(priceType.priceTypeId));

        int boldEnd = sb.length();

        sb.append('\n');
        sb.append(formatter.formatPrice(priceType.getPrice()));

        double serviceFee = priceType.getServiceFee();
        if (serviceFee > 0) {
            sb.append(" + ");
            sb.append(formatter.formatPrice(serviceFee));
        }

        sb.setSpan(Formatter.SPAN_BOLD, 0, boldEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return sb;
    }

    /**
     * For each price row, minus is enabled only when the cart holds at least one ticket of that
     * type, and plus follows the cart's rule for that type and contingent.
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Id id = (Id) child.getTag();
            if (id == null) {
                continue;
            }
            PriceTypeView view = (PriceTypeView) child;
            int count = cart.getTicketCount(id.priceType);

            view.setMinusEnabled(count > 0);
            view.setPlusEnabled(cart.isAddEnabled(id.priceType, id.contingent));

            TextView countView = view.findViewById(R.id.price_type_count);
            countView.setText(String.valueOf(count));
        }
    }

    private class Id {
        public final PriceType priceType;
        public final Contingent contingent;

        public Id(PriceType priceType, Contingent contingent) {
            this.priceType = priceType;
            this.contingent = contingent;
        }
    }
}
