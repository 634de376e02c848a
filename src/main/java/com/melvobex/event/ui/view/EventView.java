/*
 * Shows an event's details: name, venue and location, start and possibly end date, a last-ticket
 * label, image, markdown description and preview links. It also plays one audio preview through an
 * injected MediaPlayer. setEvent fills the views, and bindPreviews sends the first playable
 * preview to a floating play button whose play and pause callbacks start and stop the player.
 * Starting or finishing playback fades an attribution view in or out, and clicking it posts the
 * preview's link on the bus. The player is stopped and released when the view leaves its window.
 */
package com.melvobex.event.ui.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import com.melvobex.R;
import com.melvobex.api.model.Event;
import com.melvobex.api.model.Preview;
import com.melvobex.app.TicketApp;
import com.melvobex.error.ErrorHandler;
import com.melvobex.event.ui.event.OpenUrlEvent;
import com.melvobex.ui.view.BucketImageView;
import com.melvobex.ui.view.FloatingPlayPauseButton;
import com.melvobex.util.Formatter;
import com.melvobex.util.ViewUtils;
import com.melvobex.util.markdown.MarkdownView;

import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.OffsetDateTime;

@SuppressWarnings("unused")
public class EventView extends FrameLayout {

    @BindView(R.id.event_name)
    TextView nameView;
    @BindView(R.id.event_venue_name)
    TextView venueNameView;
    @BindView(R.id.event_date)
    TextView dateView;
    @BindView(R.id.event_image)
    BucketImageView imageView;
    @BindView(R.id.event_description)
    MarkdownView descriptionView;
    @BindView(R.id.event_previews)
    ViewGroup previewsView;
    @BindView(R.id.event_availability)
    public TextView availabilityView;
    @BindView(R.id.event_attribution)
    View attributionView;
    @BindView(R.id.button_play)
    FloatingPlayPauseButton playButton;

    @Inject
    ErrorHandler errorHandler;
    @Inject
    Bus bus;
    @Inject
    Picasso picasso;
    @Inject
    Formatter formatter;
    @Inject
    MediaPlayer mediaPlayer;

    Preview playPreview;

    public EventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Injection and view binding must come before the tint below, which reads dateView's text
        // color.
        TicketApp.get(getContext()).component().inject(this);
        View content = inflate(getContext(), R.layout.event_view, this);
        ButterKnife.bind(this, content);

        // The date and venue icons are tinted with the date text color; SRC_IN keeps each icon's
        // shape and replaces its color.
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(dateView.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);

        ViewUtils.setTextViewDrawableColor(dateView, colorFilter);
        ViewUtils.setTextViewDrawableColor(venueNameView, colorFilter);

        playButton.setPlayPauseListener(new FloatingPlayPauseButton.PlayPauseListener() {
            @Override
            public void onPlay() {
                playPreview();
            }

            @Override
            public void onPause() {
                stopPreview();
            }
        });
    }

    public void setEvent(Event event) {
        nameView.setText(event.name);
        final String venueName = event.venueName;
        // A missing location becomes an empty string, which bindVenue then leaves out.
        final String locationName = event.location == null ? "" : event.location.name;
        bindVenue(venueName, locationName);
        bindDate(event);

        availabilityView.setVisibility(event.isLastTickets() ? View.VISIBLE : View.GONE);

        imageView.setImage(picasso, event.images);

        if (TextUtils.isEmpty(event.description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(event.description);
            descriptionView.setVisibility(View.VISIBLE);
        }

        bindPreviews(event.previews);
    }

    private void bindPreviews(List<Preview> previews) {
        previewsView.removeAllViews();

        for (int i = 0; i < previews.size(); i++) {
            Preview preview = previews.get(i);

            // Playable previews go to the floating play button instead of the list.
            if (preview.type == Preview.TYPE_ITUNES) {
                // Only the first playable preview is kept, and later ones are dropped rather than
                // listed. The play button appears 800 ms after binding.
                if (playPreview == null) {
                    playPreview = preview;
                    new Handler().postDelayed(() -> playButton.show(), 800);
                }
                continue;
            }
            previewsView.addView(new PreviewView(getContext(), preview));
        }
    }

    private void bindDate(Event event) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        formatDate(sb, event.startTime);

        // A multi-day event adds its end date below the start, separated by ' - ' and a line
        // break.
        if (event.isMultiDay()) {
            sb.append(" - \n");
            formatDate(sb, event.endTime);
        }

        dateView.setText(sb);
    }

    /**
     * Appends the full-format date in bold, then the time on the next line; start and end limit
     * the bold span to the date only.
     */
    private void formatDate(SpannableStringBuilder sb, OffsetDateTime time) {
        final int start = sb.length();
        sb.append(formatter.formatDate(time, Formatter.DATE_FORMAT_FULL));
        final int end = sb.length();
        sb.append('\n');
        sb.append(time.format(Formatter.TIME_FORMAT));

        sb.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Bolds only the venue part. For venue Hall and location Town the text is 'Hall\nTown' with
     * bold over characters 0 to 4. With no venue the bold span is empty and the location stands
     * alone without a leading line break.
     */
    private void bindVenue(String venue, String location) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(venue)) {
            sb.append(venue);
        }

        int boldEnd = sb.length();
        if (!TextUtils.isEmpty(location)) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(location);
        }
        sb.setSpan(Formatter.SPAN_BOLD, 0, boldEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        venueNameView.setText(sb);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The player is stopped and then released as the view leaves its window, which ends
        // playback.
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    private void playPreview() {
        try {
            // reset returns the player to its idle state, which setDataSource requires, so a
            // preview can be played again after a stop.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(playPreview.url);
            // Playback starts only when asynchronous preparation finishes; on completion the
            // button goes back to play and the attribution is hidden.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> {
                playButton.setPlaying(false);
                onPlayStopped();
            });
            mediaPlayer.prepareAsync();

            // The attribution fades in at once, before preparation completes.
            onPlayStarted();
        } catch (Exception e) {
            errorHandler.showError(e, this);
            errorHandler.logError(e);
        }
    }

    private void stopPreview() {
        mediaPlayer.stop();
        onPlayStopped();
    }

    private void onPlayStarted() {
        showAttribution();
    }

    private void onPlayStopped() {
        hideAttribution();
    }

    private void hideAttribution() {
        attributionView.animate()
                .alpha(0)
                .start();
    }

    private void showAttribution() {
        attributionView.animate()
                .alpha(1)
                .start();
    }

    @OnClick(R.id.event_attribution)
    public void onAttributionClicked() {
        // Without a playable preview the click does nothing.
        if (playPreview != null) {
            bus.post(new OpenUrlEvent(playPreview.linkUrl));
        }
    }
}
