/*
 * Chooses its callback by type. 0 only dereferences its argument as a PlayerListener. 1 casts
 * eventTime to AnalyticsListener.EventTime and loadData to MediaLoadData, and calls
 * AnalyticsListener.P with both. Any other value only dereferences an AnalyticsListener. A stored
 * value of the wrong type fails with ClassCastException only when invoke runs.
 */
package app.playback;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import util.ListenerList;

public final class MediaLoadDispatch implements ListenerList.ResultListener, ListenerSet.Event {
    public final int type; public final Object eventTime; public final Object loadData;
    @Override
    public void invoke(Object t) {
        switch (this.type) {
            case 0:
                ((PlayerListener) t).getClass();
                break;
            case 1:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.eventTime;
                MediaLoadData data = (MediaLoadData) this.loadData;
                ((AnalyticsListener) t).P(eventTime, data);
                break;
            default:
                ((AnalyticsListener) t).getClass();
        }
    }

    public MediaLoadDispatch(int type, Object eventTime, Object loadData) {
        this.type = type;
        this.eventTime = eventTime;
        this.loadData = loadData;
    }
}
