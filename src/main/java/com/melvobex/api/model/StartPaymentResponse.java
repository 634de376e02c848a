/*
 * Reply carrying a URL for a started payment.
 */
package com.melvobex.api.model;

public class StartPaymentResponse {

    public String url;
}
