/*
 * Payment method id and type; detail is transient, so JSON ignores it.
 */
package com.melvobex.api.model;

public class PaymentMethod {

    public int id;

    public int type;

    public transient PaymentMethodDetail detail;
}
