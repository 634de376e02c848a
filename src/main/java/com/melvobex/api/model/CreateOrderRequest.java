/*
 * Payload naming the event and venue for a new order.
 */
package com.melvobex.api.model;

public class CreateOrderRequest {

    public int eventId;
    public int venueId;
}
