/*
 * Serves an activity callback and a listener event with the same two stored objects, whose meaning
 * depends on the role. In a, eventTime holds a z_2 and videoSize a j_2, and both are passed with
 * the activity to c0_2.c. The activity is cast to the imported waterfalls-list activity class, so
 * any other activity throws ClassCastException.
 */
package app.playback;

import android.app.Activity;

import com.applovin.impl.c0_2;
import com.applovin.impl.r;
import com.applovin.impl.sdk.j_2;
import com.applovin.impl.z_2;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import decoder.DecoderCounters;
import util.ListenerList;

public final class VideoSizeDispatch implements ListenerList.ResultListener, r.b_2, ListenerSet.Event {
    public final int type; public final Object eventTime; public final Object videoSize;
    @Override
    public void a(Activity activity) {
        z_2 source = (z_2) eventTime;
        j_2 sdk = (j_2) videoSize;
        MaxDebuggerAdUnitWaterfallsListActivity waterfallsActivity = (MaxDebuggerAdUnitWaterfallsListActivity) activity;
        c0_2.c(source, sdk, waterfallsActivity);
    }

    @Override
    public void invoke(Object t) {
        // Type 0 only dereferences a PlayerListener. 1 forwards videoSize as DecoderCounters to
        // onDecoderCountersUpdated, whose default is empty. Any other value forwards eventTime and
        // videoSize to AnalyticsListener.onVideoSizeChanged.
        switch (this.type) {
            case 0:
                ((PlayerListener) t).getClass();
                break;
            case 1:
                DecoderCounters decoder = (DecoderCounters) videoSize;
                ((PlayerListener) t).onDecoderCountersUpdated(decoder);
                break;
            default:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.eventTime;
                VideoSize size = (VideoSize) videoSize;
                ((AnalyticsListener) t).onVideoSizeChanged(eventTime, size);
                int width = size.a;
                break;
        }
    }

    public VideoSizeDispatch(int type, Object eventTime, Object videoSize) {
        this.type = type;
        this.eventTime = eventTime;
        this.videoSize = videoSize;
    }
}
