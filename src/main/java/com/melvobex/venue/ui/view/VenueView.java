/*
 * Shows a venue as a card: a styled text block (heading, optional location, follower count), a
 * logo, and follow or unfollow buttons. The constructors inject dependencies, inflate the layout
 * and bind its children. After that, setVenue fills the card. User actions are never handled here
 * directly; they are posted to the event bus as website, address or follow events, and unfollowing
 * asks for confirmation first.
 */
package com.melvobex.venue.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Venue;
import com.melvobex.app.TicketApp;
import com.melvobex.ui.view.BucketImageView;
import com.melvobex.util.Formatter;
import com.melvobex.util.ViewUtils;
import com.melvobex.venue.ui.event.SetFollowedEvent;
import com.melvobex.venue.ui.event.VenueAddressClickedEvent;
import com.melvobex.venue.ui.event.VenueWebsiteClickedEvent;

import javax.inject.Inject;

public class VenueView extends FrameLayout {
  @Inject Picasso picasso;
  @Inject Bus bus;
  @Inject Formatter formatter;

  @BindView(R.id.venue_info) public TextView infoView;
  @BindView(R.id.venue_logo) public BucketImageView logoView;
  @BindView(R.id.button_follow) public TextView followButton;
  @BindView(R.id.button_unfollow) public TextView unfollowButton;

  /**
   * Built once in init and reused on every setVenue call; each call attaches it to a new builder.
   */
  private ForegroundColorSpan darkGrayColorSpan;
  private ColorFilter followColorFilter;
  private ColorFilter unfollowColorFilter;

  public VenueView(Context context) {
    super(context);
    init();
  }

  public VenueView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // In the layout editor there is no app component to inject from, so the view stays empty.
    if (isInEditMode()) {
      return;
    }

    // Injection runs before inflation so the bus and formatter are ready before anything can use
    // them.
    TicketApp.get(getContext()).component().inject(this);

    inflate(getContext(), R.layout.venue, this);
    // Binding must follow inflate, since the bound ids exist only in the inflated layout.
    ButterKnife.bind(this);

    // SRC_IN recolors the button drawables to a single tint: white for follow and the theme blue
    // for unfollow.
    followColorFilter = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    unfollowColorFilter = new PorterDuffColorFilter(getContext().getResources().getColor(R.color.tm_blue), PorterDuff.Mode.SRC_IN);
    darkGrayColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.tm_gray_dark));
  }

  /**
   * Rebuilds the whole text and button state from venue; showActions decides whether the website
   * link and the follow buttons are active.
   */
  public void setVenue(Venue venue, boolean showActions) {
    Resources res = infoView.getResources();

    SpannableStringBuilder text = new SpannableStringBuilder();

    // Use the clickable website when available, otherwise the venue name
    if (showActions && !TextUtils.isEmpty(venue.url)) {
      // The whole formatted URL becomes one clickable span; its click posts a website event
      // instead of opening a browser.
      text.append(formatter.formatUrl(venue.url));
      text.setSpan(new ClickableSpan() {
        @Override public void onClick(View widget) {
          bus.post(new VenueWebsiteClickedEvent(venue));
        }

        @Override public void updateDrawState(TextPaint ds) {
          super.updateDrawState(ds);
          // Keeps the link's color but removes the underline.
          ds.setUnderlineText(false);
        }
      }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
      infoView.setMovementMethod(LinkMovementMethod.getInstance());
      // A tap elsewhere on the card posts an address event.
      setOnClickListener(v -> bus.post(new VenueAddressClickedEvent(venue)));
    } else {
      text.append(venue.name);
      text.setSpan(darkGrayColorSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // The bold span is set before the location and follower lines are appended, and with
    // EXCLUSIVE_EXCLUSIVE it does not grow over them; for a name "Arena" only characters 0 to 5
    // are bold.
    text.setSpan(Formatter.SPAN_BOLD, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    if (venue.location != null) {
      text.append('\n');
      text.append(venue.location);
    }

    // Add number of followers
    if (venue.nbrOfFollowers > 0) {
      text.append('\n');
      // The count picks the plural form and fills the placeholder, so for example 1 and 12 can get
      // different wording.
      text.append(res.getQuantityString(R.plurals.followers, venue.nbrOfFollowers, venue.nbrOfFollowers));
    }

    infoView.setText(text);

    logoView.setImage(picasso, venue.logos);

    // Show follow button
    if (showActions) {
      // Exactly one of follow or unfollow is visible, chosen by venue.following.
      followButton.setVisibility(venue.following ? GONE : VISIBLE);
      followButton.setOnClickListener(v -> bus.post(new SetFollowedEvent(venue.id, true)));
      ViewUtils.setTextViewDrawableColor(followButton, followColorFilter);

      // Show unfollow button
      unfollowButton.setVisibility(venue.following ? VISIBLE : GONE);
      // Unfollowing posts its event only after the user confirms in the dialog; cancel does
      // nothing.
      unfollowButton.setOnClickListener(v -> new AlertDialog.Builder(getContext())
          .setTitle(getContext().getString(R.string.venue_unfollow_confirmation_text, venue.name))
          .setPositiveButton(R.string.venue_unfollow_confirmation_button, (dialog, which) -> bus.post(new SetFollowedEvent(venue.id, false)))
          .setNegativeButton(R.string.cancel, null)
          .show());
      ViewUtils.setTextViewDrawableColor(unfollowButton, unfollowColorFilter);
    } else {
      // Without actions, both buttons are hidden whatever venue.following says.
      followButton.setVisibility(GONE);
      unfollowButton.setVisibility(GONE);
    }
  }
}
