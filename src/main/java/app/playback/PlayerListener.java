/*
 * Callback interface for player events in which every method has an empty default, so an
 * implementer overrides only what it needs. Two value types travel with the callbacks. EventTime
 * is an immutable snapshot of timeline, window, period and position data for one event.
 * EventTimeSet pairs a set of event flags with the EventTime for each flag.
 */
package app.playback;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.google.common.base.Objects;

import java.util.Arrays;

import decoder.DecoderCounters;
import player.FlagSet;
import player.PlaybackError;
import player.Player;
import player.PlayerEvent;
import player.Timeline;
import source.MediaLoadInfo;
import source.MediaSource;

public interface PlayerListener {
    default void onDecoderCountersUpdated(DecoderCounters counters) {
    }

    default void onEventsChanged(Player player, EventTimeSet eventTimeSet) {
    }

    default void onLoadStarted(EventTime eventTime, MediaLoadInfo loadInfo) {
    }

    default void onPlaybackStateChanged(EventTime eventTime, int state, long position) {
    }

    default void onPlayerError(PlayerEvent event) {
    }

    default void onPlayerErrorChanged(PlaybackError error) {
    }

    default void onPositionDiscontinuity(int i) {
    }

    default void onUpstreamDiscontinuity(MediaLoadInfo loadInfo) {
    }

    /**
     * Holds exactly one EventTime per flag, added by the constructor in the flags' own order.
     */
    public static final class EventTimeSet {
        public final FlagSet flags;
        public final SparseArray<EventTime> eventTimes;

        public EventTimeSet(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            // The copy is sized to the flag count and keeps only the entries whose keys are flags,
            // so any other entries in the given array are dropped.
            SparseArray<EventTime> copy = new SparseArray<>(flags.size());
            for (int i = 0; i < flags.size(); i++) {
                int flag = flags.get(i);
                EventTime event = eventTimes.get(flag);
                // getClass throws NullPointerException when a flag has no EventTime, so the caller
                // must supply one for every flag.
                event.getClass();
                copy.append(flag, event);
            }
            this.eventTimes = copy;
        }

        /**
         * Answers from flags.bits rather than from eventTimes.
         */
        public boolean contains(int event) {
            return this.flags.bits.get(event);
        }
    }

    /**
     * Immutable, since every field is final and set once in the constructor; the two period ids
     * may be null.
     */
    public static final class EventTime {
        public final long realtimeMs;
        public final Timeline timeline;
        public final int windowIndex;
        public final long currentPlaybackPositionMs;
        public final long eventPositionMs;
        public final long totalBufferedDurationMs;
        public final Timeline currentTimeline;
        public final int currentWindowIndex;

        @Nullable
        public final MediaSource.PeriodId mediaPeriodId;
        @Nullable
        public final MediaSource.PeriodId currentMediaPeriodId;

        /**
         * The argument order differs from the field order above: mediaPeriodId comes fourth, and
         * the buffered duration and playback position come last.
         */
        public EventTime(long realtimeMs, Timeline timeline, int windowIndex, @Nullable MediaSource.PeriodId mediaPeriodId,
                         long eventPositionMs, Timeline currentTimeline, int currentWindowIndex,
                         @Nullable MediaSource.PeriodId currentMediaPeriodId, long totalBufferedDurationMs, long currentPlaybackPositionMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
            this.currentPlaybackPositionMs = currentPlaybackPositionMs;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (o == null) return false;
            // Requires exactly the same class. Objects.equal compares the timelines and period ids
            // without failing on null, so two null ids count as equal.
            if (EventTime.class == o.getClass()) {
                EventTime other = (EventTime) o;
                return this.realtimeMs == other.realtimeMs &&
                        this.windowIndex == other.windowIndex &&
                        this.eventPositionMs == other.eventPositionMs &&
                        this.currentWindowIndex == other.currentWindowIndex &&
                        this.totalBufferedDurationMs == other.totalBufferedDurationMs &&
                        this.currentPlaybackPositionMs == other.currentPlaybackPositionMs &&
                        Objects.equal(this.timeline, other.timeline) &&
                        Objects.equal(this.mediaPeriodId, other.mediaPeriodId) &&
                        Objects.equal(this.currentTimeline, other.currentTimeline) &&
                        Objects.equal(this.currentMediaPeriodId, other.currentMediaPeriodId);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, so equal EventTimes hash alike; a
            // field added to one method must be added to the other.
            return Arrays.hashCode(new Object[]{Long.valueOf(this.realtimeMs), this.timeline, Integer.valueOf(this.windowIndex),
                    this.mediaPeriodId, Long.valueOf(this.eventPositionMs), this.currentTimeline, Integer.valueOf(this.currentWindowIndex),
                    this.currentMediaPeriodId, Long.valueOf(this.totalBufferedDurationMs), Long.valueOf(this.currentPlaybackPositionMs)});
        }
    }
}
