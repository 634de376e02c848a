/*
 * ButterKnife binding that sets HeroButton's button field from the view with the hero_button_text
 * id and clears it again on unbind.
 */
package com.melvobex.ui.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvobex.R;

public class HeroButton_ViewBinding implements Unbinder {
  private HeroButton target;

  @UiThread
  public HeroButton_ViewBinding(HeroButton target) {
    this(target, target);
  }

  @UiThread
  public HeroButton_ViewBinding(HeroButton target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a Button, and names the field in the message.
    target.button = Utils.findRequiredViewAsType(source, R.id.hero_button_text, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeroButton target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
