/*
 * Bus event that carries a newly issued push token to its subscribers.
 */
package com.melvobex.push.event;

public class TokenChangedEvent {
    public final String token;

    public TokenChangedEvent(String token) {
        this.token = token;
    }
}
