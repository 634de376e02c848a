package com.melvobex.api.model;

public class ValidatedOrder {

    public int venueId;

    public Order order;

    /**
     * Not sent by the API; set on the client from the cart, for the payment step.
     */
    public String orderToken;
}
