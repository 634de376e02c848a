package com.melvobex.order.ui;

/**
 * OrderCompletedActivity under another name, with the same injected fields. Nothing starts it.
 */
public class OrderStatusActivity extends OrderCompletedActivity {
}
