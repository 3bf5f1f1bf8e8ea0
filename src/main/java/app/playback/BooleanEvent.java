/*
 * Carries a type, an object and a boolean to either an analytics listener or r0_2.H. The eventTime
 * field is read as an analytics event time in invoke but as s0_2.a_2 in a, so it must be built for
 * the path that will run.
 */
package app.playback;

import com.applovin.impl.hc_2;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import util.EventDispatcher;

public final class BooleanEvent
        implements EventDispatcher.ResultListener, hc_2.a_2, ListenerSet.Event {
    public final int type;
    public final Object eventTime;
    public final boolean flag;

    public BooleanEvent(int type, Object eventTime, boolean flag) {
        this.type = type;
        this.eventTime = eventTime;
        this.flag = flag;
    }
    
	@Override
	public final void invoke(Object objectRef) {
		// Type 0 only casts to a player listener and calls getClass, which throws on null. Any
		// other type passes the event time and flag to q.
		switch (this.type) {
			case 0:
				PlayerListener PA = (PlayerListener) objectRef;
				PA.getClass();
				break;
			default:
				AnalyticsListener OW = (AnalyticsListener) objectRef;
				AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)this.eventTime;
				boolean flag = this.flag;
				OW.q(eventTime, flag);
				break;
		}
	}
	
	@Override
	public void a(Object obj) {
		r0_2.H((s0_2.a_2) this.eventTime, this.flag, (s0_2) obj);
	} 
	
}
