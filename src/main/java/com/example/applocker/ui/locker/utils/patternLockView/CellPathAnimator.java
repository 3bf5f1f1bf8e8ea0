/*
 * Moves a dot along a straight line between two points as a ValueAnimator runs, then invalidates
 * the view so it redraws.
 */
package com.example.applocker.ui.locker.utils.patternLockView;

import android.animation.ValueAnimator;

public final class CellPathAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final PatternLockView lockView;
    public final PatternLockView.DotState circle;
    public final float startX, endX, startY, endY;

    public CellPathAnimator(PatternLockView patternLockView, PatternLockView.DotState dotState, float fromX, float toX, float fromY, float toY) {
        lockView = patternLockView;
        circle = dotState;
        startX = fromX;
        endX = toX;
        startY = fromY;
        endY = toY;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        final float fraction = (Float) animation.getAnimatedValue();
        // Linear interpolation on each axis. For example, with fraction 0.25, startX 0 and endX
        // 100, x = 0*0.75 + 100*0.25 = 25. The cast assumes the animator produces Float values.
        circle.x = (startX * (1 - fraction)) + (endX * fraction);
        circle.y = (startY * (1 - fraction)) + (endY * fraction);
        lockView.invalidate();
    }
}
