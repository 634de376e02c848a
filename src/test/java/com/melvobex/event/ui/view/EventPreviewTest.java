/*
 * Robolectric test of an event's media on its detail screen. The test registers a one-minute track
 * for the audio address so the player can prepare it, then opens an event by link. It plays and
 * pauses the audio in the app, and checks that the attribution and the single other preview are
 * opened through ACTION_VIEW intents instead.
 */
package com.melvobex.event.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.melvobex.R;
import com.melvobex.event.EventTestCase;
import com.melvobex.event.ui.EventDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

public class EventPreviewTest extends EventTestCase {

    @Test
    public void audioPlaysInTheAppAndOtherPreviewsOpenOutside() {
        // The test's environment: the audio that the MediaPlayer stand-in plays for this address.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "media/tidal-static.wav"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        signIn("ada@mail.example");
        EventDetailActivity screen = openLink("1/1101", "Tidal Static Live");
        EventView eventView = screen.findViewById(R.id.event);
        View play = screen.findViewById(R.id.button_play);
        // The main looper is paused, so the test moves its clock on by two seconds; this lets
        // timed work such as preparing the player run before it checks that the play button shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(eventView.mediaPlayer.isPlaying());
        View attribution = screen.findViewById(R.id.event_attribution);
        // The attribution is fully shown while audio plays; after the second click pauses the
        // player, it fades to an alpha of 0.
        assertEquals(1f, attribution.getAlpha(), 0.01f);
        attribution.performClick();
        idle();
        assertEquals("https://music.example/tidal-static", started(Intent.ACTION_VIEW).getDataString());

        // The same button toggles, so a second click pauses playback.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(eventView.mediaPlayer.isPlaying());
        assertEquals(0f, attribution.getAlpha(), 0.01f);

        ViewGroup previews = screen.findViewById(R.id.event_previews);
        // Only one preview is listed next to the audio, and opening it hands the backend's video
        // address to another app.
        assertEquals(1, previews.getChildCount());
        previews.getChildAt(0).performClick();
        idle();
        Intent video = started(Intent.ACTION_VIEW);
        assertNotNull(video);
        assertEquals(backend.baseUrl() + "media/video/tidal-static", video.getDataString());
    }
}
