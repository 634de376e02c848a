/*
 * Immutable message carrying the token of a newly created order.
 */
package com.melvobex.event.ui.event;

public class OrderCreatedEvent {
    public final String orderToken;

    public OrderCreatedEvent(String orderToken) {
        this.orderToken = orderToken;
    }
}
