/*
 * Runnable that calls the view's animateDot for one dot with dotSelectedSize and dotNormalSize,
 * the view's animation duration and interpolator, and null as the last argument.
 */
package com.example.applocker.ui.locker.utils.patternLockView;

public final class PatternStartRunnable implements Runnable {
    public final PatternLockView lockView;
    public final PatternLockView.DotState circle;

    public PatternStartRunnable(PatternLockView patternLockView, PatternLockView.DotState dotState) {
        lockView = patternLockView;
        circle = dotState;
    }

    public void run() {
        lockView.animateDot(lockView.dotSelectedSize, lockView.dotNormalSize, lockView.animationDuration, lockView.interpolator, circle, null);
    }
}
