/*
 * Delivers an int index with an event time to an analytics listener.
 */
package app.playback;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import util.EventDispatcher;

public final class IndexedEvent
        implements EventDispatcher.ResultListener, ListenerSet.Event {
    public final int type;
    public final Object eventTime;
    public final int index;

    /**
     * The argument order is index, then type, then event time, unlike the field order.
     */
    public IndexedEvent(int i, int type, Object eventTime) {
        this.index = i;
        this.type = type;
        this.eventTime = eventTime;
    }
    
	@Override
	public final void invoke(Object objectRef) {
		// Type 0 only casts and calls getClass. Other types call u with the index first and the
		// event time second.
		switch (this.type) {
			case 0:
				PlayerListener PN = (PlayerListener) objectRef;
				PN.getClass();
				break;
			default:
				AnalyticsListener PC = (AnalyticsListener) objectRef;
				AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)this.eventTime;
				int index = this.index;
				PC.u(index, eventTime);
				break;
		}
	}
	
}
