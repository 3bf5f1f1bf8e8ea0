package com.example.applocker.ui.locker.utils.patternLockView;

import java.util.ArrayList;

/**
 * Callbacks for a pattern being started, extended, cleared and completed.
 */
public interface PatternListener {
    void onPatternStart();

    void onPatternCleared();

    void onPatternProgress(ArrayList progressPattern);

    void onPatternComplete();
}
