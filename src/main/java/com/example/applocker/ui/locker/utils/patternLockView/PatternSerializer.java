/*
 * Turns a dot pattern into a string of cell indices, with an empty string for a null pattern.
 */
package com.example.applocker.ui.locker.utils.patternLockView;

import java.util.List;

public final class PatternSerializer {
    public static String serialize(PatternLockView lockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        final int count = pattern.size();
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            final PatternLockView.Dot cell = pattern.get(i);
            // Index = row * dot count + column. For example, with 3 dots per side, row 1 and
            // column 2 give 5.
            sb.append(cell.row * lockView.getDotCount() + cell.column);
        }
        return sb.toString();
    }
}
