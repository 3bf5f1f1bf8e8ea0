package com.example.applocker.ui.locker.utils.patternLockView;

import java.util.ArrayList;

/**
 * Callbacks of PatternLockView: onPatternStart when a drag begins, onPatternCleared each time a
 * dot joins the pattern, onPatternDetected with the finished pattern when the finger lifts, and
 * onPatternComplete when a drag is cancelled.
 */
public interface PatternListener {
    void onPatternStart();

    void onPatternCleared();

    void onPatternDetected(ArrayList<PatternLockView.Dot> pattern);

    default void onPatternComplete() {
    }
}
