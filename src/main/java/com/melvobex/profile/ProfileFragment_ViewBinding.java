/*
 * Binds five required buttons in a ProfileFragment's view to its click handlers and removes those
 * bindings again on unbind. The constructor lets the base binding run first, then looks up each
 * view and attaches a debouncing listener that forwards to the matching target method. unbind
 * reverses this and works only once.
 */
package com.melvobex.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.ui.BaseFragment_ViewBinding;

public final class ProfileFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileFragment target;

  private View supportButton;

  private View rateButton;

  private View logoutButton;

  private View termsButton;

  private View privacyButton;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string only names this binding
    // in that error message.
    view = Utils.findRequiredView(source, R.id.supportButton, "method 'onSupportClicked'");
    supportButton = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, so a fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateButton, "method 'onRateClicked'");
    rateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutButton, "method 'onLogoutClicked'");
    logoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsButton, "method 'onTermsClicked'");
    termsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTermsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyButton, "method 'onPrivacyClicked'");
    privacyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind finds target null and throws instead of touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed before the fields are nulled because each anonymous listener holds the
    // fragment, which would otherwise stay reachable from the views.
    supportButton.setOnClickListener(null);
    supportButton = null;
    rateButton.setOnClickListener(null);
    rateButton = null;
    logoutButton.setOnClickListener(null);
    logoutButton = null;
    termsButton.setOnClickListener(null);
    termsButton = null;
    privacyButton.setOnClickListener(null);
    privacyButton = null;

    super.unbind();
  }
}
