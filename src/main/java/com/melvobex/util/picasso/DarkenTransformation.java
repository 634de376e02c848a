/*
 * Picasso transformation that returns a darkened mutable copy of the image. It draws the source
 * through a lighting filter that scales each colour channel by 0x66/0xFF, e.g. a channel of 200
 * becomes 200 * 102 / 255 = 80.
 */
package com.melvobex.util.picasso;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class DarkenTransformation implements Transformation {

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap copy = source.copy(source.getConfig(), true);

		Canvas canvas = new Canvas(copy);
		Paint paint = new Paint(0xFFFF0000);
		paint.setColorFilter(new LightingColorFilter(0xFF666666, 0));
		canvas.drawBitmap(source, new Matrix(), paint);

		// Picasso expects the source to be recycled when a different bitmap is returned.
		source.recycle();
		return copy;
	}

	@Override
	public String key() {
		// Picasso builds its cache key from this, so it must differ from other transformations'
		// keys.
		return "dark";
	}
}
