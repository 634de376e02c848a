/*
 * Plain ViewModel that holds an order's details as public mutable fields; it has no logic, so
 * callers set and read them directly.
 */
package com.melvobex.order.ui.model;

import androidx.lifecycle.ViewModel;

import com.melvobex.api.model.ImageBuckets;
import com.melvobex.api.model.Venue;

public class OrderOverviewViewModel extends ViewModel {
    public String orderToken;
    public Venue venue;
    public int numTickets;
    public double totalAmount;
    public ImageBuckets images;
    public int paymentMethodId;
    public String title;
    public String subtitle;
}
