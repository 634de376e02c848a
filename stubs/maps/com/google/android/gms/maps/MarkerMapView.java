// Part of the stand-in for Google Maps (play-services-maps), compiled into the app in place of
// that library: the view of the stand-in SupportMapFragment. Not a class of the real library.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.Marker;

/**
 * Draws the markers of its {@link GoogleMap} as labelled dots on a plain background, placed by the
 * map's camera, and the open info window above its marker. A tap on the info window, on a dot or
 * elsewhere does what it does on the real map.
 */
final class MarkerMapView extends View {

    private static final int BACKGROUND = Color.rgb(0xE5, 0xE3, 0xDF);
    private static final int DOT = Color.rgb(0xD9, 0x45, 0x3C);

    final GoogleMap map = new GoogleMap(this);

    private final float density;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frameBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF infoWindowBounds = new RectF();
    private final int touchSlop;
    private float downX;
    private float downY;

    MarkerMapView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dotPaint.setColor(DOT);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * density);
        labelPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        framePaint.setColor(Color.WHITE);
        frameBorderPaint.setColor(Color.rgb(0xAA, 0xAA, 0xAA));
        frameBorderPaint.setStyle(Paint.Style.STROKE);
        frameBorderPaint.setStrokeWidth(density);
    }

    /**
     * Width in pixels of the whole world at zoom 0.
     */
    double tileSize() {
        return 256 * density;
    }

    int framePadding() {
        return Math.round(8 * density);
    }

    private float dotRadius() {
        return 8 * density;
    }

    private double scale() {
        return tileSize() * Math.pow(2, map.zoom);
    }

    private float screenX(Marker marker) {
        return (float) ((GoogleMap.x(marker.getPosition().longitude) - map.centerX) * scale() + getWidth() / 2.0);
    }

    private float screenY(Marker marker) {
        return (float) ((GoogleMap.y(marker.getPosition().latitude) - map.centerY) * scale() + getHeight() / 2.0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onLaidOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        float radius = dotRadius();
        for (Marker marker : map.markers) {
            float x = screenX(marker);
            float y = screenY(marker);
            canvas.drawCircle(x, y, radius, dotPaint);
            canvas.drawCircle(x, y, radius, outlinePaint);
            if (marker.getTitle() != null) {
                canvas.drawText(marker.getTitle(), x + radius + 4 * density, y - (labelPaint.ascent() + labelPaint.descent()) / 2, labelPaint);
            }
        }
        if (map.infoWindowMarker != null) {
            drawInfoWindow(canvas, map.infoWindowMarker);
        }
    }

    /**
     * Draws the window as a picture, centred above the dot; the default frame is a white box.
     */
    private void drawInfoWindow(Canvas canvas, Marker marker) {
        View window = map.infoWindowView;
        int padding = map.infoWindowFramed ? framePadding() : 0;
        float width = window.getWidth() + 2 * padding;
        float height = window.getHeight() + 2 * padding;
        float left = screenX(marker) - width / 2;
        float top = screenY(marker) - dotRadius() - 4 * density - height;
        infoWindowBounds.set(left, top, left + width, top + height);
        if (map.infoWindowFramed) {
            canvas.drawRoundRect(infoWindowBounds, 4 * density, 4 * density, framePaint);
            canvas.drawRoundRect(infoWindowBounds, 4 * density, 4 * density, frameBorderPaint);
        }
        int save = canvas.save();
        canvas.translate(left + padding, top + padding);
        window.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) < touchSlop) {
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * The open info window takes the tap first, then the dot drawn last under the finger; a tap
     * anywhere else closes the info window.
     */
    private void onTap(float x, float y) {
        if (map.infoWindowMarker != null && infoWindowBounds.contains(x, y)) {
            map.clickInfoWindow();
            return;
        }
        float reach = 3 * dotRadius();
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            if (Math.hypot(screenX(marker) - x, screenY(marker) - y) <= reach) {
                map.clickMarker(marker);
                return;
            }
        }
        map.hideInfoWindow();
        invalidate();
    }
}
