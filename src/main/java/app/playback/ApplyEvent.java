/*
 * A small adapter whose single owner object is used as a different type by each interface method:
 * z0_2 in a, an analytics event time in invoke, and b_2 in apply.
 */
package app.playback;

import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.tl;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.my.target.z0_2;
import function.ResultCallback;
import util.EventDispatcher;

public final class ApplyEvent
        implements EventDispatcher.ResultListener, ResultCallback, ListenerSet.Event, z0_2.b_2 {

    public final int type;
    public final Object owner;

    public ApplyEvent(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }
    
	@Override
	public void a(boolean flag) {
		((z0_2) owner).f();
	}
	
	@Override
	public void invoke(Object objectRef) {
		// Type 0 only casts the listener and calls getClass. Every other type passes the owner, as
		// an event time, to K.
		switch (this.type) {
			case 0:
				PlayerListener commandsOK = (PlayerListener) objectRef;
				commandsOK.getClass();
				break;
			default:
				AnalyticsListener PZ = (AnalyticsListener) objectRef;
				AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) owner;
				PZ.K(eventTime);
				break;
		}
	}
	
	@Override
	public Object apply(Object objectRef) {
		Object result = b_2.F((b_2) owner, (tl)objectRef);
		return result;
	}
	
}
