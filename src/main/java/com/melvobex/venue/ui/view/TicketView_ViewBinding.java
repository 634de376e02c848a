/*
 * Connects a TicketView to the views already inflated under source. The constructor finds each
 * required child by id and stores it in the target's fields, reads one color and one pixel size
 * from resources, and attaches debounced click listeners that forward taps to the target's handler
 * methods. unbind reverses this by nulling the target's fields and removing each listener. It may
 * run only once, because clearing the target reference is what marks the binding as spent.
 */
package com.melvobex.venue.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvobex.R;

public class TicketView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means unbind has already run.
   */
  private TicketView target;

  /**
   * The click-bound views are kept in this binding so unbind can still remove their listeners
   * after the target's own fields are cleared; of these, only deviceView is also stored on the
   * target.
   */
  private View deviceView;

  private View sendButton;

  private View sendReturnButton;

  private View sendReclaimButton;

  private View sendCancelButton;

  public TicketView_ViewBinding(TicketView target) {
    // Uses the view itself as the lookup root, which fits a TicketView that inflates its layout
    // into itself.
    this(target, target);
  }

  public TicketView_ViewBinding(final TicketView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method in the message, if the id is missing
    // or the view has the wrong type, so a layout without one of these ids fails at construction.
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.ticket_barcode, "field 'barcodeView'", ImageView.class);
    target.barcodeOverlayView = Utils.findRequiredViewAsType(source, R.id.ticket_barcode_overlay, "field 'barcodeOverlayView'", ImageView.class);
    target.barcodeSubtextView = Utils.findRequiredViewAsType(source, R.id.ticket_barcode_subtext, "field 'barcodeSubtextView'", TextView.class);
    target.detailsView = Utils.findRequiredViewAsType(source, R.id.ticket_details, "field 'detailsView'", TextView.class);
    target.positionView = Utils.findRequiredViewAsType(source, R.id.ticket_position, "field 'positionView'", TextView.class);
    target.sendWrapper = Utils.findRequiredViewAsType(source, R.id.ticket_send_wrappper, "field 'sendWrapper'", ViewAnimator.class);
    target.dividerBelowSend = Utils.findRequiredView(source, R.id.divider_below_send, "field 'dividerBelowSend'");
    view = Utils.findRequiredView(source, R.id.deviceView, "field 'deviceView' and method 'onDeviceViewClicked'");
    target.deviceView = view;
    this.deviceView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onDeviceViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceViewClicked();
      }
    });
    // The send-area buttons have no target field; they only route clicks, so the binding alone
    // keeps their references.
    view = Utils.findRequiredView(source, R.id.ticket_send_button, "method 'onSendClicked'");
    this.sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_send_return_button, "method 'onReturnClicked'");
    this.sendReturnButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_send_reclaim_button, "method 'onReclaimClicked'");
    this.sendReclaimButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReclaimClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_send_cancel_button, "method 'oncancelClicked'");
    this.sendCancelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncancelClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both values are read from the source view's context at bind time; getDimensionPixelSize
    // rounds the dimension to whole pixels.
    target.blue = ContextCompat.getColor(context, R.color.tm_blue);
    target.barcodeSize = res.getDimensionPixelSize(R.dimen.barcode_size);
  }

  @Override
  public void unbind() {
    TicketView target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeView = null;
    target.barcodeOverlayView = null;
    target.barcodeSubtextView = null;
    target.detailsView = null;
    target.positionView = null;
    target.sendWrapper = null;
    target.dividerBelowSend = null;
    target.deviceView = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // captures target.
    deviceView.setOnClickListener(null);
    deviceView = null;
    sendButton.setOnClickListener(null);
    sendButton = null;
    sendReturnButton.setOnClickListener(null);
    sendReturnButton = null;
    sendReclaimButton.setOnClickListener(null);
    sendReclaimButton = null;
    sendCancelButton.setOnClickListener(null);
    sendCancelButton = null;
  }
}
