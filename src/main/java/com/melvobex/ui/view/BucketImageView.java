/*
 * Image view that loads a remote image through Picasso and picks the URL from an ImageBuckets set
 * by the view's width. If the view has no width yet, loading waits for its first layout, so the
 * bucket is always chosen from a real size.
 */
package com.melvobex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.melvobex.R;
import com.melvobex.api.model.ImageBuckets;
import com.melvobex.util.picasso.DarkenTransformation;

public class BucketImageView extends AppCompatImageView {

	private DarkenTransformation darkenTransformation = new DarkenTransformation();

	public BucketImageView(Context context) {
		super(context);
	}

	public BucketImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BucketImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setImage(Picasso picasso, ImageBuckets imageBuckets) {
		setImage(picasso, imageBuckets, null);
	}

	public void setImage(final Picasso picasso, final ImageBuckets imageBuckets, final Transformation transformation) {
		// Clears the previous image at once, so a reused view does not show old content while the
		// new one loads.
		setImageResource(0);
		if (getWidth() != 0) {
			loadImage(picasso, imageBuckets, transformation);
		} else {
			// Wait for the first layout so the width is known when picking a bucket
			addOnLayoutChangeListener(new OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
					// Removes itself first, so the load runs once and not on every later layout
					// pass.
					removeOnLayoutChangeListener(this);
					loadImage(picasso, imageBuckets, transformation);
				}
			});
		}
	}

	private void loadImage(Picasso picasso, ImageBuckets imageBuckets, Transformation transformation) {
		if (imageBuckets == null) {
			return;
		}
		// The URL is picked for the current pixel width; a null URL leaves the view empty.
		String url = imageBuckets.getUrl(getWidth());
		if (url == null) {
			return;
		}
		RequestCreator request = picasso.load(url);
		if (transformation != null) {
			request.transform(transformation);
		}
		request.error(R.color.tm_gray_light);
		request.into(this);

	}

}
