/*
 * Swipe-to-refresh layout that takes over a touch only when the base layout wants it and a gesture
 * detector also reports the event as handled.
 */
package com.melvobex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SturdySwipeRefreshLayout extends SwipeRefreshLayout {

	private GestureDetector gestureDetector;

	public SturdySwipeRefreshLayout(Context context) {
		super(context);
		init();
	}

	public SturdySwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		gestureDetector = new GestureDetector(getContext(), new YScrollDetector());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Because of &&, the detector only sees an event after super has already chosen to
		// intercept it.
		return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// Scrolls are reported as unhandled, so scroll movement alone never makes the detector
			// claim an event.
			return false;
		}
	}

}
