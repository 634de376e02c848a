package com.melvobex.api.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class VenuesResponse {

    /**
     * Empty by default, so a new or absent response yields an empty list.
     */
    @NonNull
    public List<Venue> data = new ArrayList<>();

    public List<Filter> filters = new ArrayList<>();

    public List<PaymentMethodDetail> paymentMethods = new ArrayList<>();
}
