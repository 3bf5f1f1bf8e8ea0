/*
 * Runs a stored PatternStartRunnable when an animation ends.
 */
package com.example.applocker.ui.locker.utils.patternLockView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RunnableEndListener extends AnimatorListenerAdapter {
    public final Runnable endAction;

    public RunnableEndListener(PatternStartRunnable runnable) {
        endAction = runnable;
    }

    public void onAnimationEnd(Animator animation) {
        // A null runnable is allowed, and then the animation end does nothing.
        if (endAction != null) {
            endAction.run();
        }
    }
}
