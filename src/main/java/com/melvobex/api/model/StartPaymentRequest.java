/*
 * Payload naming the payment scenario to start.
 */
package com.melvobex.api.model;

public class StartPaymentRequest {

    public int paymentScenarioId;
}
