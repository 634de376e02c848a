package com.melvobex.api.model;

import java.util.ArrayList;
import java.util.List;

public class Order {

    public int paymentScenarioId;

    public List<Ticket> tickets = new ArrayList<>();

    public double totalAmount;

    /**
     * @return TRUE if this order only contains tickets for 1 event
     */
    public boolean isSingleEvent() {
        // Check if all tickets point to the same eventId
        int eventId = -1;
        // An empty ticket list also counts as single-event; -1 marks that no event id has been
        // seen yet.
        for (int i = 0; i < tickets.size(); i++) {
            Ticket ticket = tickets.get(i);
            if (eventId == -1) {
                eventId = ticket.eventId;
            }
            if (ticket.eventId != eventId) {
                return false;
            }
        }
        // Only 1 eventId found
        return true;
    }
}
