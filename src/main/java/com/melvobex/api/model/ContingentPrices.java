/*
 * Price types offered for one contingent; the list starts empty.
 */
package com.melvobex.api.model;

import java.util.ArrayList;
import java.util.List;

public class ContingentPrices {

    public int contingentId;

    public List<PriceType> priceTypes = new ArrayList<>();
}
