/*
 * Shows a message naming the app, with tappable links, and a close button that finishes the
 * activity.
 */
package com.melvobex.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvobex.R;

public class RootDetectedActivity extends BaseActivity {

    @BindView(R.id.rootTextView)
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root_detected);

        textView.setText(getString(R.string.root_detected_text_android, getString(R.string.app_name)));
        // LinkMovementMethod makes the links in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.rootCloseButton)
    public void onCloseClicked() {
        finish();
    }
}
