package com.melvobex.event.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.ImageBuckets;
import com.melvobex.app.TicketApp;
import com.melvobex.ui.view.BucketImageView;
import com.melvobex.util.picasso.DarkenTransformation;

import javax.inject.Inject;

/**
 * Header with a darkened image, a title, a subtitle and an optional icon. Its image is the shared
 * element named transition_hero_header.
 */
public class HeroHeaderView extends FrameLayout {

    @Inject
    Picasso picasso;

    private final BucketImageView imageView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final ImageView iconView;

    public HeroHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TicketApp.get(getContext()).component().inject(this);
        inflate(getContext(), R.layout.hero_header_view, this);

        imageView = findViewById(R.id.hero_header_image);
        titleView = findViewById(R.id.hero_header_title);
        subtitleView = findViewById(R.id.hero_header_subtitle);
        iconView = findViewById(R.id.hero_header_icon);
    }

    /**
     * A null argument leaves that part as it is, so the image and the texts can be set apart.
     */
    public void setData(@Nullable ImageBuckets images, @Nullable String title, @Nullable String subtitle) {
        if (images != null) {
            // Darkened so the white texts stay readable on any image.
            imageView.setImage(picasso, images, new DarkenTransformation());
        }
        if (title != null) {
            titleView.setText(title);
        }
        if (subtitle != null) {
            subtitleView.setText(subtitle);
        }
    }

    /**
     * 0 hides the icon.
     */
    public void setIcon(@DrawableRes int res) {
        iconView.setImageResource(res);
        iconView.setVisibility(res == 0 ? View.GONE : View.VISIBLE);
    }

    public View getImageView() {
        return imageView;
    }
}
