package com.melvobex.event.model;

import android.annotation.SuppressLint;

import com.melvobex.api.model.Availability;
import com.melvobex.api.model.Contingent;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.EventId;
import com.melvobex.api.model.PriceCondition;
import com.melvobex.api.model.PriceType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A class that contains the user's order. It is basically a list mapping TicketType IDs to number of tickets
 * for that ticket type.
 */
public class Cart {

    private final Event event;
    private final String orderToken;

    /**
     * Keyed by price type ID, with the ticket count as the value. A key exists only while its
     * count is at least 1, so isEmpty and removeTicket never meet a zero entry.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, Integer> items = new HashMap<>();
    /**
     * This is a set, so adding the same listener twice keeps one entry. Notification order follows
     * HashSet iteration and is unspecified.
     */
    private final transient Set<CartListener> cartListeners = new HashSet<>();

    /**
     * Constructs the cart for the given event with the given orderToken.
     *
     * The orderToken identifies the cart.
     *
     * @param event      The event for which to initialise the cart.
     * @param orderToken The orderToken to identify the cart.
     */
    public Cart(Event event, String orderToken) {
        this.event = event;
        this.orderToken = orderToken;
    }

    public EventId getEventId() {
        return event.getId();
    }

    public void addTicket(PriceType priceType) {
        int id = priceType.getId();
        if (items.containsKey(id)) {
            int currentNum = items.get(id);
            items.put(id, currentNum + 1);
        } else {
            items.put(id, 1);
        }

        notifyListeners();
    }

    /**
     * Removing a price type that is not in the cart changes nothing and fires no notification.
     */
    public void removeTicket(PriceType priceType) {
        int id = priceType.getId();
        if (items.containsKey(id)) {
            int currentNum = items.get(id);
            if (currentNum > 1) {
                items.put(id, currentNum - 1);
            } else {
                items.remove(id);
            }
            notifyListeners();
        }
    }

    public void clear() {
        items.clear();
        notifyListeners();
    }

    /**
     * Returns one entry per ticket. For example, {12→2, 7→1} gives three entries: 12 twice and 7
     * once. The order follows HashMap iteration, not the order in which tickets were added.
     */
    public int[] getTicketTypePriceIds() {
        int[] ticketTypeArray = new int[getTotalTicketCount()];

        // Convert Integer>Integer mapping from the hashmap to a flat array
        int cartSlot = 0;
        for (int id : items.keySet()) {
            int amount = items.get(id);
            for (int i = 0; i < amount; i++) {
                ticketTypeArray[cartSlot++] = id;
            }
        }
        return ticketTypeArray;
    }

    private void notifyListeners() {
        for (CartListener listener : cartListeners) {
            listener.onCartUpdated(this);
        }
    }

    /**
     * Retrieves the number of tickets of a specific type.
     *
     * @param priceType The ticket type price for which to get the number of tickets.
     * @return The number of tickets of the types given.
     */
    public int getTicketCount(PriceType priceType) {
        int id = priceType.getId();
        if (items.containsKey(id)) {
            return items.get(id);
        }
        return 0;
    }

    /**
     * @return The total number of tickets in the cart.
     */
    public int getTotalTicketCount() {
        int total = 0;
        for (int amount : items.values()) {
            total += amount;
        }
        return total;
    }

    /**
     * @return The total amount of the cart.
     */
    public double getTotalAmount() {
        double totalAmount = 0;
        for (int ticketTypePriceId : items.keySet()) {
            double ticketPrice = event.getTicketTypePrice(ticketTypePriceId);
            int amount = items.get(ticketTypePriceId);
            totalAmount += ticketPrice * amount;
        }
        return totalAmount;
    }

    /**
     * Indicates whether the cart is empty. It is not empty, as soon as at least one ticket was added.
     *
     * @return True, if the cart is empty.
     */
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Adds a cart listener. The listener is notified whenever the cart is changed.
     *
     * @param cartListener The listener to be notified.
     */
    public void addCartListener(CartListener cartListener) {
        cartListeners.add(cartListener);
        // Calls the new listener at once so it can show the current state without waiting for a
        // change. This fires even when the listener was already registered.
        cartListener.onCartUpdated(this);
    }

    /**
     * Removes a cart listener.
     *
     * @param cartListener The cart listener to be removed.
     */
    public void removeCartListener(CartListener cartListener) {
        cartListeners.remove(cartListener);
    }

    /**
     * The cart listener gets notified whenever a cart is changed.
     */
    public interface CartListener {
        /**
         * Is called when the cart is updated.
         *
         * @param cart The updated cart.
         */
        void onCartUpdated(Cart cart);
    }

    public String getOrderToken() {
        return orderToken;
    }

    /**
     * Indicates if adding a ticket of the ticket type is  enabled right now, depending on the cart,
     * the contingent and the ticket type's price conditions.
     *
     * @param ticketType The ticket type to check.
     * @param contingent The contingent to check.
     * @return True, if another item can be added.
     */
    public boolean isAddEnabled(PriceType ticketType, Contingent contingent) {
        // A limit of 0 means there is no per-basket maximum. Otherwise, a limit of 6 with 6
        // tickets already in the cart disables adding.
        if (event.maxNbrOfTicketsPerBasket != 0 && getTotalTicketCount() >= event.maxNbrOfTicketsPerBasket) {
            return false;
        }

        if (isSoldOut(contingent)) {
            return false;
        }

        // Every price condition must match. Once one fails, && skips matches() for the rest. An
        // empty condition list allows adding.
        boolean match = true;
        for (int i = 0; i < ticketType.getPriceConditions().size(); i++) {
            PriceCondition priceCondition = ticketType.getPriceConditions().get(i);
            match = match && priceCondition.matches(this, ticketType);
        }

        return match;
    }

    private boolean isSoldOut(Contingent contingent) {
        for (int i = 0; i < event.availabilities.size(); i++) {
            Availability availability = event.availabilities.get(i);
            // Only the first availability entry for this contingent counts. No entry means the
            // contingent is not sold out.
            if (availability.contingentId == contingent.id) {
                return Availability.AVAILABILITY_SOLD_OUT.equals(availability.availability);
            }
        }
        return false;
    }
}
