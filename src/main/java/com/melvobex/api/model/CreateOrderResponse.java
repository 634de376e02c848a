/*
 * Reply carrying the token of a newly created order.
 */
package com.melvobex.api.model;

public class CreateOrderResponse {

    public String orderToken;
}
