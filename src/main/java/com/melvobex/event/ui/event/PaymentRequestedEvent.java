/*
 * Message with no data, so its type alone signals a payment request.
 */
package com.melvobex.event.ui.event;

public class PaymentRequestedEvent {

    public PaymentRequestedEvent() {
    }
}
