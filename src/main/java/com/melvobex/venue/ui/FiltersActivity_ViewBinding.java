/*
 * Butter Knife binding for FiltersActivity. The constructor finds the filters view and the hero
 * button in the window's decor view and attaches a click listener that calls onHeroButtonClicked.
 * unbind clears both references so the activity can be released.
 */
package com.melvobex.venue.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvobex.R;
import com.melvobex.venue.ui.view.FiltersView;

public class FiltersActivity_ViewBinding implements Unbinder {
  private FiltersActivity target;

  private View view7f09005a;

  public FiltersActivity_ViewBinding(FiltersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FiltersActivity_ViewBinding(final FiltersActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type, naming the field in the message.
    target.filtersView = Utils.findRequiredViewAsType(source, R.id.filters_view, "field 'filtersView'", FiltersView.class);
    view = Utils.findRequiredView(source, R.id.button_hero, "method 'onHeroButtonClicked'");
    view7f09005a = view;
    // The debouncing listener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeroButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FiltersActivity target = this.target;
    // A second unbind call fails immediately instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtersView = null;

    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
