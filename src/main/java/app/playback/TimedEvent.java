/*
 * Carries a type code, a timestamp and a target. Type here is data handed to r0_2.j, not a branch
 * selector.
 */
package app.playback;

import com.applovin.impl.hc_2;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import util.EventDispatcher;

public final class TimedEvent
        implements EventDispatcher.ResultListener, hc_2.a_2 {
    public final Object target;
    public final int type;
    public final long timestamp;

    public TimedEvent(int type, long timestamp, Object target) {
        this.target = target;
        this.type = type;
        this.timestamp = timestamp;
    }
	
	@Override
	public void invoke(Object objectRef) {
		PlayerListener Ot = (PlayerListener) objectRef;
		Ot.getClass();
	}
    
	@Override
	public void a(Object obj) {
		r0_2.j((s0_2.a_2) this.target, this.type, this.timestamp, (s0_2) obj);
	}

}
