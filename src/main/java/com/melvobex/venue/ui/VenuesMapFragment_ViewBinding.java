/*
 * Butter Knife binding that resolves R.dimen.map_padding to whole pixels for mapPadding. This
 * class binds no views, so unbind is left to the base binding.
 */
package com.melvobex.venue.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.melvobex.R;
import com.melvobex.ui.BaseFragment_ViewBinding;

public class VenuesMapFragment_ViewBinding extends BaseFragment_ViewBinding {
  public VenuesMapFragment_ViewBinding(VenuesMapFragment target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mapPadding = res.getDimensionPixelSize(R.dimen.map_padding);
  }
}
