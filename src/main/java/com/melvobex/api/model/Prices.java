/*
 * Per-contingent price lists for an event; the list starts empty rather than null.
 */
package com.melvobex.api.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class Prices {

    @NonNull
    public List<ContingentPrices> contingents = new ArrayList<>();
}
