/*
 * Button that can swap its label for a progress indicator. It is a ViewAnimator over an inflated
 * layout whose first child holds the button and whose second holds the progress view. Text,
 * enabled state, the click listener and clicks are all passed on to the inner button.
 */
package com.melvobex.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvobex.R;

public class HeroButton extends ViewAnimator {

    private static final int STEP_CONTENT = 0;
    private static final int STEP_PROGRESS = 1;

    @BindView(R.id.hero_button_text)
    Button button;

    public HeroButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before the text is applied, because binding is what assigns the button field.
        init();

        // Reads only android:text from the XML attributes, and index 0 is that single requested
        // attribute.
        TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        if (text != null) {
            button.setText(text);
        }
        a.recycle();
    }

    private void init() {
        View content = inflate(getContext(), R.layout.hero_button_view, this);
        ButterKnife.bind(this, content);
    }

    public void setText(String text) {
        button.setText(text);
    }

    public void showProgress(boolean progress) {
        setDisplayedChild(progress ? STEP_PROGRESS : STEP_CONTENT);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner button is toggled, and the animator itself keeps its enabled state.
        button.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        button.setOnClickListener(l);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean performClick() {
        return button.performClick();
    }
}
