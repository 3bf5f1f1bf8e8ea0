/*
 * When an animation ends, sets the given dot's animator field back to null.
 */
package com.example.applocker.ui.locker.utils.patternLockView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CellAnimationEndListener extends AnimatorListenerAdapter {
    public final PatternLockView.DotState circle;

    public CellAnimationEndListener(PatternLockView.DotState dotState) {
        circle = dotState;
    }

    public void onAnimationEnd(Animator animation) {
        // This lets code that reads the field tell that no animation is attached to the dot any
        // more.
        circle.animator = null;
    }
}
