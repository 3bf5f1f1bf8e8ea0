/*
 * Copies each animated Float value into the dot's progress field and invalidates the view so the
 * next draw uses it.
 */
package com.example.applocker.ui.locker.utils.patternLockView;

import android.animation.ValueAnimator;

public final class CellProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final PatternLockView lockView;
    public final PatternLockView.DotState circle;

    public CellProgressListener(PatternLockView patternLockView, PatternLockView.DotState dotState) {
        lockView = patternLockView;
        circle = dotState;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        // The raw animated value is stored unchanged, so its range is whatever range the animator
        // was given.
        circle.progress = (Float) animation.getAnimatedValue();
        lockView.invalidate();
    }
}
