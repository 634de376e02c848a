package com.melvobex.api.model;

/**
 * An order started on the web that still waits for payment in the app.
 */
public class WebOrder {

    public int orderId;

    public String token;

    public int venueId;

    /**
     * Number of tickets in the order.
     */
    public int tickets;

    public double totalAmount;

    public int paymentScenarioId;
}
