/*
 * A cue timeline with a single event at time 0 and one fixed list of cues.
 */
package media.decoder;

import cue.TextCue;

import java.util.Collections;
import java.util.List;

import text.CueTimeline;

import util.Checks;

public final class CueList implements CueTimeline {
    public final List<TextCue> cues;

    public CueList(List<TextCue> cues) {
        this.cues = cues;
    }

    @Override
    public final List<TextCue> getCues(long timeUs) {
        // Any time from 0 onward gets the whole list; a negative time gets an empty list.
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }

    @Override
    public final long getEventTime(int index) {
        // Index 0 is the only valid one, matching getEventTimeCount of 1.
        Checks.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        // Before time 0 the next event is index 0. From 0 onward, -1 signals that no later event
        // exists.
        return timeUs < 0 ? 0 : -1;
    }
}
