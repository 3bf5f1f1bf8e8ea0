/*
 * Tracks one entry per window or ad period seen in player event times, keyed by generated strings.
 * It keeps an active key and the last known sequence number, so stale events for earlier periods
 * are ignored. updateCurrentState drives updateState, which marks each entry played and shown once
 * and reports shown entries to a WindowMetricsListener. Entries carry a window index and, for ads,
 * the ad period id. advanceWindow remaps them when the timeline changes. listener must be set
 * before any update, since each update dereferences it.
 */
package app.playback;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Random;

import media.Timeline;
import source.BillingModel;
import util.Util;

public final class WindowTracker {

  /**
   * Supplies each new entry's map key through get.
   */
  public static final KeyGenerator KEY_SUPPLIER = new KeyGenerator();
  public static final Random RANDOM = new Random();

  /**
   * Scratch window and period objects reused by updateState and advanceWindow; they are
   * overwritten on each use.
   */
  public final Timeline.Window window;
  public final Timeline.Period period;
  public final HashMap<String, WindowEntry> entries;

  public WindowListener listener;
  public Timeline timeline;
  /**
   * Sequence number of the last active entry that ended; starts at -1, so sequence 0 and later are
   * accepted.
   */
  public long lastKnownPosition;
  @Nullable public String activeKey;

  public WindowTracker() {
    window = new Timeline.Window();
    period = new Timeline.Period();
    entries = new HashMap<>();
    timeline = Timeline.EMPTY;
    lastKnownPosition = -1;
  }

  public final void updateCurrentState(PlayerListener.EventTime eventTime) {
    // An empty timeline closes the active entry. Its key must still be in entries, otherwise
    // getClass throws.
    if (eventTime.timeline.isEmpty()) {
      if (activeKey != null) {
        final WindowEntry entry = entries.get(activeKey);
        entry.getClass();
        updateLastPosition(entry);
      }
      return;
    }
    // HashMap accepts a null key, so with no active key oldEntry is simply null.
    final WindowEntry oldEntry = entries.get(activeKey);
    final WindowEntry newEntry = getOrCreateEntry(eventTime.windowIndex, eventTime.mediaPeriodId);
    activeKey = newEntry.key;
    updateState(eventTime);
    if (eventTime.mediaPeriodId != null && eventTime.mediaPeriodId.isAd()) {
      // A repeated event for the same ad as the previous active entry (same sequence, ad group and
      // ad index) stops here, before the content entry is looked up.
      if (oldEntry != null && oldEntry.endPositionUs == eventTime.mediaPeriodId.windowSequenceNumber
          && oldEntry.mediaPeriodId != null
          && oldEntry.mediaPeriodId.adGroupIndex == eventTime.mediaPeriodId.adGroupIndex
          && oldEntry.mediaPeriodId.adIndexInAdGroup == eventTime.mediaPeriodId.adIndexInAdGroup) {
        return;
      }
      // Makes sure the content entry that follows the ad exists, using the two-argument id.
      getOrCreateEntry(eventTime.windowIndex, new BillingModel.ProductEntry(
          eventTime.mediaPeriodId.periodUid, eventTime.mediaPeriodId.windowSequenceNumber));
      listener.getClass();
    }
  }

  public final void updateLastPosition(WindowEntry entry) {
    // -1 means the entry never got a sequence number, and the previous lastKnownPosition is kept.
    if (entry.endPositionUs != -1) {
      lastKnownPosition = entry.endPositionUs;
    }
    activeKey = null;
  }

  public final synchronized void updateState(PlayerListener.EventTime eventTime) {
    listener.getClass();
    // Ignore events for periods before the active entry.
    long aotEnd = activeKey == null || entries.get(activeKey) == null ? -1 : entries.get(activeKey).endPositionUs;
    if (aotEnd == -1) aotEnd = lastKnownPosition + 1;
    if (eventTime.timeline.isEmpty() || eventTime.mediaPeriodId != null && eventTime.mediaPeriodId.windowSequenceNumber < aotEnd) {
      return;
    }
    // While the active entry has no sequence number yet, events from a different window are
    // ignored.
    if (eventTime.mediaPeriodId != null && entries.get(activeKey) != null && entries.get(activeKey).endPositionUs
      == -1 && entries.get(activeKey).windowIndex != eventTime.windowIndex) {
      return;
    }
    final WindowEntry entry = getOrCreateEntry(eventTime.windowIndex, eventTime.mediaPeriodId);
    if (activeKey == null) {
      activeKey = entry.key;
    }
    if (eventTime.mediaPeriodId != null && eventTime.mediaPeriodId.isAd()) {
      // Ad entries are keyed by period, sequence and ad group, so each ad group is marked played
      // once.
      BillingModel.ProductEntry mediaId = new BillingModel.ProductEntry(
          eventTime.mediaPeriodId.periodUid, eventTime.mediaPeriodId.windowSequenceNumber, eventTime.mediaPeriodId.adGroupIndex);
      WindowEntry adEntry = getOrCreateEntry(eventTime.windowIndex, mediaId);
      if (!adEntry.isPlayed) {
        adEntry.isPlayed = true;
        eventTime.timeline.getPeriodByUid(eventTime.mediaPeriodId.periodUid, period);
        long endTime = period.getAdGroupTimeUs(eventTime.mediaPeriodId.adGroupIndex);
        // Ad group time plus the period's offset in the window, both in ms, floored at 0. The
        // value is computed but not passed on.
        long position = Math.max(0L, Util.usToMs(endTime) + Util.usToMs(period.positionInWindowUs));
        listener.getClass();
      }
    }
    if (!entry.isPlayed) {
      entry.isPlayed = true;
      listener.getClass();
    }
    // isShown ensures onWindowFinished fires at most once per entry, and only for the active one.
    // The listener must be a WindowMetricsListener or the cast throws.
    if (entry.key.equals(activeKey) && !entry.isShown) {
      entry.isShown = true;
      ((WindowMetricsListener) listener).onWindowFinished(eventTime, entry.key);
    }
  }
  
  /**
   * Returns the best existing entry for the window and period id, or creates and stores a new one.
   * The search also assigns a sequence number to window-only entries it passes.
   */
  public final WindowEntry getOrCreateEntry(int windowIndex, @Nullable BillingModel.ProductEntry mediaPeriodId) {
    WindowEntry match = null;
    long matchAdTimeUs = Long.MAX_VALUE;
    for (WindowEntry entry: entries.values()) {
      // A window-only entry takes the event's sequence number once that number is not below the
      // active floor. It can then match in the same iteration.
      if (entry.endPositionUs == -1 && windowIndex == entry.windowIndex && mediaPeriodId != null) {
    	WindowEntry active = entries.get(activeKey);
    	long aotEnd = active == null || active.endPositionUs == -1 ? lastKnownPosition + 1 : active.endPositionUs;
        if (mediaPeriodId.windowSequenceNumber >= aotEnd)
          entry.endPositionUs = mediaPeriodId.windowSequenceNumber;
      }
      boolean matchFound;
      // Matching: with no id, by window; against a content entry, by a non-ad sequence equal to
      // its endPositionUs; against an ad entry, by sequence, ad group and ad index.
      if (mediaPeriodId == null) {
        matchFound = windowIndex == entry.windowIndex;
      } else if (entry.mediaPeriodId == null) {
        matchFound = !mediaPeriodId.isAd() && mediaPeriodId.windowSequenceNumber == entry.endPositionUs;
      } else {
        matchFound = mediaPeriodId.windowSequenceNumber == entry.mediaPeriodId.windowSequenceNumber
            && mediaPeriodId.adGroupIndex == entry.mediaPeriodId.adGroupIndex
            && mediaPeriodId.adIndexInAdGroup == entry.mediaPeriodId.adIndexInAdGroup;
      }
      if (matchFound) {
        long matchEndPosition = entry.endPositionUs;
        // Prefers entries with no sequence (-1) or the smallest one. Example: matches with 3 and
        // then 2 leave the entry with 2.
        if (matchEndPosition == -1
                || matchEndPosition < matchAdTimeUs) {
          match = entry;
          matchAdTimeUs = matchEndPosition;
          continue;
        }
        // Ties follow HashMap iteration order, which is unspecified.
        if (matchEndPosition == matchAdTimeUs) {
          int sdkInt = Util.SDK_INT;
          // On equal positions a later ad entry replaces an earlier ad entry.
          if (match.mediaPeriodId != null && entry.mediaPeriodId != null) {
            match = entry;
          }
        }
      }
    }
    // No match creates an entry under a fresh key from KEY_SUPPLIER.
    if (match == null) {
      String key = (String) KEY_SUPPLIER.get();
      match = new WindowEntry(key, windowIndex, mediaPeriodId);
      entries.put(key, match);
    }
    return match;
  }

  /**
   * Inner class, so advanceWindow reuses the tracker's scratch window and period.
   */
  public final class WindowEntry {
    public final String key;
    public int windowIndex;
    public BillingModel.ProductEntry mediaPeriodId;
    /**
     * Holds a window sequence number, or -1 when none is known.
     */
    public long endPositionUs;
    public boolean isPlayed;
    public boolean isShown;

    public WindowEntry(String key, int windowIndex, @Nullable BillingModel.ProductEntry mediaPeriodId) {
      this.key = key;
      this.windowIndex = windowIndex;
      this.endPositionUs = mediaPeriodId == null ? -1 : mediaPeriodId.windowSequenceNumber;
      // Only ad ids are kept, so content entries always have a null mediaPeriodId.
      if (mediaPeriodId != null && mediaPeriodId.isAd()) {
        this.mediaPeriodId = mediaPeriodId;
      }
    }

    /**
     * Tells whether the event time lies past this entry: a later window when the event has no
     * period id, otherwise a later sequence, period, ad group or ad.
     */
    public final boolean isAfter(PlayerListener.EventTime eventTime) {
      if (eventTime.mediaPeriodId == null) {
        return windowIndex != eventTime.windowIndex;
      }

      // An entry with no sequence is never passed by an event with a period id.
      if (endPositionUs == -1) {
        return false;
      }
      if (eventTime.mediaPeriodId.windowSequenceNumber > endPositionUs) {
        return true;
      }
	  if (this.mediaPeriodId == null) {
        return false;
      }

      // Period order is read from the event's timeline, so both uids must be looked up in the same
      // timeline.
      int currentIndex = eventTime.timeline.getIndexOfPeriod(eventTime.mediaPeriodId.periodUid);
      int entryIndex = eventTime.timeline.getIndexOfPeriod(this.mediaPeriodId.periodUid);
      if (eventTime.mediaPeriodId.windowSequenceNumber < this.mediaPeriodId.windowSequenceNumber || currentIndex < entryIndex) {
        return false;
      }
      if (currentIndex > entryIndex) {
        return true;
      }
      if (eventTime.mediaPeriodId.isAd()) {
        int currentAdGroupIndex = eventTime.mediaPeriodId.adGroupIndex;
        int currentAdIndexInAdGroup = eventTime.mediaPeriodId.adIndexInAdGroup;
        return currentAdGroupIndex > this.mediaPeriodId.adGroupIndex
            || (currentAdGroupIndex == this.mediaPeriodId.adGroupIndex
                && currentAdIndexInAdGroup > this.mediaPeriodId.adIndexInAdGroup);
      } else {
        // For content, the entry's ad is passed when there are no further ad groups (-1) or the
        // next group is after the entry's.
        int nextAdGroupIndex =
			eventTime.mediaPeriodId.nextAdGroupIndex;
        return nextAdGroupIndex == -1 || nextAdGroupIndex > this.mediaPeriodId.adGroupIndex;
      }
    }

    /**
     * Remaps windowIndex from the old timeline to the new one and reports whether the entry still
     * exists.
     */
    public final boolean advanceWindow(Timeline oldTimeline, Timeline newTimeline) {
      int newWindowIndex = windowIndex;
      if (newWindowIndex < oldTimeline.getWindowCount()) {
        oldTimeline.getWindow(newWindowIndex, window);
        newWindowIndex = -1;
        // Uses the first of the window's periods that survives. Example: old window 1 spans
        // periods 2 and 3; if only period 3 survives, at new index 5 in window 2, windowIndex
        // becomes 2.
        for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; i++) {
          int newIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(i));
          if (newIndex != -1) {
            newWindowIndex = newTimeline.getPeriod(newIndex, period, false).windowIndex;
            break;
          }
        } 
      } else if (newWindowIndex >= newTimeline.getWindowCount()) {
        newWindowIndex = -1;
      }
      windowIndex = newWindowIndex;
      if (windowIndex == -1) {
        // We failed to find a new window index for the entry.
        return false;
      }
      // Check whether the ad's period still exists in the new timeline.
      if (mediaPeriodId == null) {
        return true;
      }
      return newTimeline.getIndexOfPeriod(mediaPeriodId.periodUid) != -1;
    }
  }
}
