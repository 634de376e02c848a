/*
 * Divider decoration for vertical RecyclerView lists that draws the white divider drawable between
 * items.
 */
package com.melvobex.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.melvobex.R;

public class WhiteItemDecoration extends DividerItemDecoration {

	public WhiteItemDecoration(Context context) {
		super(context, DividerItemDecoration.VERTICAL);

		setDrawable(context.getResources().getDrawable(R.drawable.divider_white));
	}
}
