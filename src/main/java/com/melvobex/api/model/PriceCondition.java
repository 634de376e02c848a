/*
 * Tests a cart against a price type and returns whether the condition holds.
 */
package com.melvobex.api.model;

import com.melvobex.event.model.Cart;

public interface PriceCondition {

    boolean matches(Cart cart, PriceType priceType);
}
