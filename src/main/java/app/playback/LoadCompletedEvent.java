/*
 * Routes a stored pair either to r0_2.A or to listeners. In invoke, only the target is read, as an
 * analytics event time, and the payload is not passed on.
 */
package app.playback;

import com.applovin.impl.hc_2;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.applovin.impl.ud_2;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import util.EventDispatcher;

public final class LoadCompletedEvent
        implements EventDispatcher.ResultListener, hc_2.a_2, ListenerSet.Event {

    public final int type;
    public final Object target;
    public final Object payload;

    public LoadCompletedEvent(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }
    
	@Override
	public final void a(Object obj) {
		r0_2.A((s0_2.a_2)target, (ud_2)payload, (s0_2)obj);
	}
	
    @Override
    public final void invoke(Object objectRef) {
        // Type 0 only casts to a player listener and calls getClass. Other types call a with the
        // target as event time.
        switch (this.type) {
            case 0:
                PlayerListener OF = (PlayerListener) objectRef;
                OF.getClass();
                break;
            default:
                AnalyticsListener OX = (AnalyticsListener) objectRef;
        		AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)target;
        		OX.a(eventTime);
                break;
        }
    }
    
}
