package com.dorrafen.psa.home.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * Runs a float from one value to another over a time, reporting each value (used to dim and
 * brighten a window behind a popup) and the end.
 */
public class AlphaAnimator {

	/**
	 * Called once per animation frame with a value between from and to.
	 */
	public interface ValueChangeListener {
		void onValueChanged(float animatorValue);
	}

	public interface AnimationEndListener {
		void onAnimationEnd(Animator animation);
	}

	private final ValueAnimator animator = new ValueAnimator();
	private ValueChangeListener valueChangeListener;
	private AnimationEndListener animationEndListener;

	public AlphaAnimator() {
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Listeners are read at each frame, so they may be set or cleared while it runs.
				if (valueChangeListener != null) {
					// The cast holds because the animator only ever gets float values, through
					// setFloatValues.
					valueChangeListener.onValueChanged((Float) animation.getAnimatedValue());
				}
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (animationEndListener != null) {
					animationEndListener.onAnimationEnd(animation);
				}
			}
		});
	}

	/** From, to, and the duration in milliseconds. */
	public void setFloatValues(float from, float to, long duration) {
		// Both ends and the duration apply to the next start.
		animator.setFloatValues(from, to);
		animator.setDuration(duration);
	}

	public void setValueChangeListener(ValueChangeListener listener) {
		this.valueChangeListener = listener;
	}

	public void setAnimationEndListener(AnimationEndListener listener) {
		this.animationEndListener = listener;
	}

	public void start() {
		animator.start();
	}
}
