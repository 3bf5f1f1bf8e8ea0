/*
 * Pairs a target and payload that invoke treats as an analytics event time and media load data,
 * while a treats them as s0_2.a_2 and n5_2. Instances are therefore built for one path only.
 */
package app.playback;

import com.applovin.impl.hc_2;
import com.applovin.impl.n5_2;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;
import util.EventDispatcher;

public final class MediaLoadEvent
        implements EventDispatcher.ResultListener, hc_2.a_2, ListenerSet.Event {
    public final int type;
    public final Object target;
    public final Object payload;

    public MediaLoadEvent(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }
    
	@Override
	public void invoke(Object objectRef) {
		// Type 0 only casts and calls getClass. Other types call Q with the event time and load
		// data.
		switch (this.type) {
			case 0:
				PlayerListener OC = (PlayerListener) objectRef;
				OC.getClass();
				break;
			default:
				AnalyticsListener Oz = (AnalyticsListener) objectRef;
				AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)target;
				MediaLoadData mediaLoadData = (MediaLoadData)payload;
				Oz.Q(eventTime, mediaLoadData);
				break;
		}
	} 

	@Override
	public void a(Object obj) {
		r0_2.U((s0_2.a_2) this.target, (n5_2) this.payload, (s0_2) obj);
	}
    
}
