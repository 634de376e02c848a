/*
 * Maps price type ids to display labels.
 */
package com.melvobex.api.model;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class Lookup {

    @SuppressLint("UseSparseArrays")
    public Map<Integer, String> priceTypes = new HashMap<>();

    /**
     * Never returns null: an unknown id gives an empty string, so callers can show the result
     * directly.
     */
    @NonNull
    public String getPriceTypeLabel(int priceTypeId) {
        String label = priceTypes.get(priceTypeId);
        return (label == null) ? "" : label;
    }
}
