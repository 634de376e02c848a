/*
 * Price, service charge and conditions for one ticket type price id.
 */
package com.melvobex.api.model;

import java.util.ArrayList;
import java.util.List;

public class SalesChannel {

    public List<PriceCondition> conditions = new ArrayList<>();

    public int ticketTypePriceId;

    public double price;

    public double serviceCharge;
}
