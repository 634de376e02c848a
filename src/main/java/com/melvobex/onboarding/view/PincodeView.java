/*
 * Draws a four-digit numeric entry field as a row of rounded boxes in place of a normal text
 * field. init derives the gap, corner radius and stroke from the text size and screen density,
 * builds the paints, hides the cursor and background, limits input to four number characters and
 * precomputes one rectangle per box. onMeasure sizes the view to fit exactly those boxes. onDraw
 * fills each box, outlines the box at the current text length with the focus paint, and centres
 * each entered digit in its box.
 */
package com.melvobex.onboarding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.melvobex.R;

public class PincodeView extends AppCompatEditText {
    /**
     * Drives the length filter, the number of boxes and the measured width, so changing it resizes
     * all three together.
     */
    private final static int MAX_LENGTH = 4;
    private final static int RADIUS_DP = 8;
    private final static int STROKE_DP = 2;

    private float spacing;
    private float radius;

    protected Paint digitPaint;
    protected Paint outlinePaint;
    protected Paint outlineFocusPaint;
    protected Paint textPaint;

    /**
     * Filled once in init and reused on every draw, so positions reflect the text size at
     * construction.
     */
    private RectF[] rects = new RectF[MAX_LENGTH];

    /**
     * Scratch bounds that onDraw reuses when measuring each digit's glyph height.
     */
    private Rect charRect = new Rect();

    public PincodeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Captured once here, so later text size changes do not alter the gap used by the
        // rectangles or by onMeasure.
        spacing = getTextSize() / 2;
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RADIUS_DP, displayMetrics);
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_DP, displayMetrics);

        digitPaint = new Paint();
        digitPaint.setAntiAlias(true);
        digitPaint.setStyle(Paint.Style.FILL);
        digitPaint.setColor(getContext().getResources().getColor(R.color.white));

        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(getContext().getResources().getColor(R.color.tm_gray_light));

        outlineFocusPaint = new Paint();
        outlineFocusPaint.setAntiAlias(true);
        outlineFocusPaint.setStyle(Paint.Style.STROKE);
        outlineFocusPaint.setStrokeWidth(stroke);
        outlineFocusPaint.setColor(getContext().getResources().getColor(R.color.tm_green));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getContext().getResources().getColor(R.color.tm_gray_dark));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getTextSize());

        // Removes the default edit text background so only the drawn boxes are visible.
        setBackgroundResource(0);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Keeps the text length within the number of boxes, so every digit drawn lands inside a
        // box.
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(MAX_LENGTH)});

        // Each box is a square with side twice the text size, placed at i times (size plus
        // spacing) and inset by half the stroke so the focus outline is not clipped; with text
        // size 20 and spacing 10, box 1 spans x 50 to 90 before the inset.
        int size = (int) (getTextSize() * 2);
        for (int i = 0; i < rects.length; i++) {
            RectF rect = new RectF();
            rect.left = ((size + spacing) * i) + (stroke / 2);
            rect.top = (stroke / 2);
            rect.right = ((size + spacing) * i) + size - (stroke / 2);
            rect.bottom = size - (stroke / 2);
            rects[i] = rect;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs; with text size 20 the view is 4*40 + 3*10 = 190 wide and 40
        // high.
        int size = (int) (getTextSize() * 2);
        int width = (int) ((size * MAX_LENGTH) + (spacing * (MAX_LENGTH - 1)));
        setMeasuredDimension(width, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Editable text = getText();
        int length = text.length();

        for (int i = 0; i < MAX_LENGTH; i++) {
            canvas.drawRoundRect(rects[i], radius, radius, digitPaint);
            // Passing the text length as the focus index highlights the next empty box; once four
            // digits are entered no index matches, so no box gets the focus outline.
            canvas.drawRoundRect(rects[i], radius, radius, getOutlinePaint(length, i));
        }

        // The box side is taken from the measured height; x is the box start plus half a side, and
        // y is the centre plus half the glyph height, so the digit sits vertically centred on its
        // baseline.
        int size = getMeasuredHeight();
        int center = size / 2;
        for (int i = 0; i < length; i++) {
            String digit = String.valueOf(text.charAt(i));

            textPaint.getTextBounds(digit, 0, 1, charRect);
            canvas.drawText(digit, (size + spacing) * i + center, charRect.height() / 2 + center, textPaint);
        }
    }

    private Paint getOutlinePaint(int focusIndex, int index) {
        // If dealing with current focus, use focus paint, else use default.
        return index == focusIndex ? outlineFocusPaint : outlinePaint;
    }
}
