/*
 * One price option. Every getter reads only the first sales channel, so salesChannels must not be
 * empty.
 */
package com.melvobex.api.model;

import java.util.ArrayList;
import java.util.List;

public class PriceType {

    public int priceTypeId;

    public List<SalesChannel> salesChannels = new ArrayList<>();

    public double getPrice() {
        return salesChannels.get(0).price;
    }

    public double getServiceFee() {
        return salesChannels.get(0).serviceCharge;
    }

    public int getId() {
        return salesChannels.get(0).ticketTypePriceId;
    }

    /**
     * Returns a new empty list when conditions is null, so callers never receive null.
     */
    public List<PriceCondition> getPriceConditions() {
        return salesChannels.get(0).conditions == null ? new ArrayList<>() : salesChannels.get(0).conditions;
    }
}
