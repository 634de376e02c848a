package com.melvobex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.OnClick;

import com.melvobex.BuildConfig;
import com.melvobex.R;

/**
 * Shown when the API refuses this app version; the only way on is to update from the store.
 */
public class AppObsoleteActivity extends BaseActivity {

    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_obsolete);
    }

    @OnClick(R.id.update)
    public void onUpdateClicked() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + BuildConfig.APPLICATION_ID)));
    }
}
