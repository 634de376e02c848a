/*
 * Server reply about an order's status, with helpers that read the status string and find the
 * event the order belongs to.
 */
package com.melvobex.api.model;

public class OrderResponse {

    public static final String STATUS_CONFIRMED = "confirmed";
    public static final String STATUS_WAITING_FOR_PAYMENT = "waitingforpayment";
    public static final String STATUS_OPEN = "open";

    public int venueId;

    public String status;

    public Order order;

    /**
     * Any status other than waitingforpayment counts as final, including open and a null status.
     */
    public boolean isStatusFinal() {
        return !STATUS_WAITING_FOR_PAYMENT.equals(status);
    }

    public boolean isConfirmed() {
        return STATUS_CONFIRMED.equals(status);
    }

    /**
     * Uses only the first ticket's eventId; returns null when there is no order or no tickets.
     */
    public EventId getEventId() {
        if (order == null) {
            return null;
        }
        if (order.tickets.isEmpty()) {
            return null;
        }
        return new EventId(venueId, order.tickets.get(0).eventId);
    }
}
