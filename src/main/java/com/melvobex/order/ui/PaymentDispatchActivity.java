package com.melvobex.order.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.user.AuthenticatedActivity;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Hands the payment over to the payment page, which is opened outside the app. The result does not
 * come back here: the payment page sends the user to the order link (/app/orders/{token}), which
 * MainActivity opens in OrderCompletedActivity. Without a payment url this screen just closes,
 * which returns the user to the order overview below it, or to the screen that opened the order
 * link when no hand-off is in the task.
 */
public class PaymentDispatchActivity extends AuthenticatedActivity {

    @Inject
    ErrorHandler errorHandler;

    /**
     * CLEAR_TOP closes the screens above an earlier dispatch screen of this task (such as the order
     * result), so a null uri leads back to the order overview to pay again.
     */
    public static void start(Context context, @Nullable Uri uri) {
        Intent intent = new Intent(context, PaymentDispatchActivity.class);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TicketApp.get(this).component().inject(this);

        Uri uri = getIntent().getData();
        // A restored screen does not open the payment page a second time.
        if (uri == null || savedInstanceState != null) {
            Timber.d("No payment to dispatch. Finishing.");
            finish();
            return;
        }

        try {
            Timber.d("Opening payment url %s", uri);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            errorHandler.logError(e);
            finish();
        }
    }

    /**
     * The user came back from the payment page without the order link: back to the order overview.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
    }
}
