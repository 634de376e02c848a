package com.melvobex.wallet.ui.event;

import android.view.View;

import com.melvobex.api.model.WalletEntry;

/**
 * Posted when a wallet row is tapped. The view is the shared element of the transition into the
 * wallet detail screen, and tab is the detail tab to open first (0 tickets, 1 location, 2 info).
 */
public class WalletEntryClickedEvent {

    public final WalletEntry walletEntry;
    public final View view;
    public final int tab;

    public WalletEntryClickedEvent(WalletEntry walletEntry, View view, int tab) {
        this.walletEntry = walletEntry;
        this.view = view;
        this.tab = tab;
    }
}
