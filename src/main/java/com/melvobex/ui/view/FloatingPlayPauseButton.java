/*
 * Floating action button that toggles between play and pause, swaps its icon through custom
 * drawable states and pulses while playing. A click flips the state and then tells the listener,
 * but setPlaying only changes the look and never calls the listener.
 */
package com.melvobex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvobex.R;

public class FloatingPlayPauseButton extends FloatingActionButton {

	public interface PlayPauseListener {

		void onPlay();

		void onPause();
	}

	/**
	 * Each set turns one custom state on and the other off (the negative id), so the drawable
	 * selector shows exactly one icon.
	 */
	private static final int[] STATE_SET_PLAY = {R.attr.state_play, -R.attr.state_pause};
	private static final int[] STATE_SET_PAUSE = {-R.attr.state_play, R.attr.state_pause};

	PlayPauseListener playPauseListener;

	private Animation pulseAnimation;

	boolean isPlaying = false;

	public FloatingPlayPauseButton(Context context) {
		super(context);
		init();
	}

	public FloatingPlayPauseButton(Context context,
	                               AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FloatingPlayPauseButton(Context context,
	                               AttributeSet attrs,
	                               int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public void setPlayPauseListener(PlayPauseListener playPauseListener) {
		this.playPauseListener = playPauseListener;
	}

	private void init() {
		setScaleType(ScaleType.CENTER);
		setImageResource(R.drawable.playpause);
		// This runs before pulseAnimation is loaded, which works only because the false branch
		// never touches the animation.
		setPlaying(false);
		setOnClickListener(view -> onFabClicked());
		pulseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulsate);
	}

	private void onFabClicked() {
		// The state is flipped before the listener is called, so a click while paused leads to
		// onPlay.
		setPlaying(!isPlaying);
		if (playPauseListener != null) {
			if (isPlaying) {
				playPauseListener.onPlay();
			} else {
				playPauseListener.onPause();
			}
		}
	}

	public void setPlaying(boolean playing) {
		isPlaying = playing;
		if (isPlaying) {
			setImageState(STATE_SET_PAUSE, true);
			startAnimation(pulseAnimation);
		} else {
			setImageState(STATE_SET_PLAY, true);
			clearAnimation();
		}
	}
}
