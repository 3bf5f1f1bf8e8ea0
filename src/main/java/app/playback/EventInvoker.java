/*
 * Event object for two listener kinds, chosen by type. Type 0 only casts and dereferences a
 * PlayerListener. Any other value casts eventTime to AnalyticsListener.EventTime and calls
 * AnalyticsListener.c with windowIndex. The constructor takes windowIndex first and type second.
 */
package app.playback;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import util.ListenerList;

public final class EventInvoker implements ListenerList.ResultListener, ListenerSet.Event {
    public final int type;
    public final Object eventTime;
    public final int windowIndex;

    @Override
    public void invoke(Object t) {
        switch (this.type) {
            case 0:
                ((PlayerListener) t).getClass();
                break;
            default:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.eventTime;
                ((AnalyticsListener) t).c(this.windowIndex, eventTime);
                break;
        }
    }

    public EventInvoker(int windowIndex, int type, Object e) {
        this.type = type;
        this.eventTime = e;
        this.windowIndex = windowIndex;
    }
}
