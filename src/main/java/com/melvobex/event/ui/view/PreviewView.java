package com.melvobex.event.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Preview;
import com.melvobex.app.TicketApp;
import com.melvobex.event.ui.event.OpenUrlEvent;

import javax.inject.Inject;

/**
 * One row for a preview that is opened outside the app (video or music page). A tap posts the
 * preview's url on the bus.
 */
public class PreviewView extends FrameLayout {

    @Inject
    Bus bus;
    @Inject
    Picasso picasso;

    public PreviewView(Context context, Preview preview) {
        super(context);

        TicketApp.get(getContext()).component().inject(this);
        inflate(getContext(), R.layout.preview_view, this);

        ImageView imageView = findViewById(R.id.preview_image);
        TextView titleView = findViewById(R.id.preview_title);
        TextView subtitleView = findViewById(R.id.preview_subtitle);

        // Picasso rejects an empty path, so a preview without an image keeps the placeholder.
        if (!TextUtils.isEmpty(preview.previewImage)) {
            picasso.load(preview.previewImage).into(imageView);
        }
        titleView.setText(preview.title);
        subtitleView.setText(preview.subtitle);

        setOnClickListener(v -> bus.post(new OpenUrlEvent(preview.url)));
    }
}
