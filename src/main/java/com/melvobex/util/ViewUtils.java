/*
 * Tints each non-null compound drawable of a TextView with one color filter; mutate() gives each
 * drawable its own state so drawables sharing that state stay untinted.
 */
package com.melvobex.util;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

public class ViewUtils {

  public static void setTextViewDrawableColor(TextView textView, ColorFilter color) {
    for (Drawable drawable : textView.getCompoundDrawables()) {
      if (drawable != null) {
        DrawableCompat.wrap(drawable)
          .mutate()
          .setColorFilter(color);
      }
    }
  }
}
