/*
 * Routes a stored object and error either to player or analytics listeners (invoke) or to two
 * static handlers (a). The two methods test type differently: invoke treats 0 as the player case,
 * while a treats 1 as the r0_2 case.
 */
package app.playback;

import com.applovin.impl.hc_2;
import com.applovin.impl.n5_2;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.applovin.impl.vb_2;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import java.lang.ref.WeakReference;
import media.ExoPlaybackException;
import util.EventDispatcher;

public final class ExceptionEvent
        implements EventDispatcher.ResultListener, hc_2.a_2,
                vb_2.b_2, ListenerSet.Event {
    public final int type;
    public final Object eventTime;
    public final Object exception;

    public ExceptionEvent(int type, Object eventTime, Object exception) {
        this.type = type;
        this.eventTime = eventTime;
        this.exception = exception;
    }

	@Override
	public void invoke(Object objectRef) {
		// Type 0 reads the exception field as an ExoPlaybackException for the player listener.
		// Every other type needs a plain Exception and an analytics event time, passed to f.
		switch (this.type) {
			case 0:
				PlayerListener God = (PlayerListener) objectRef;
				ExoPlaybackException exoPlaybackException = (ExoPlaybackException) this.exception;
				God.onPlayerErrorChanged(exoPlaybackException);
				break;
			default:
				AnalyticsListener Oa = (AnalyticsListener) objectRef;
				AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.eventTime;
				Exception exception = (Exception) this.exception;
				Oa.f(eventTime, exception);
		}
	}

    @Override
    public final void a(Object objectRef) {
        // For type 1, the fields are read as s0_2.a_2 and n5_2 and the argument as s0_2. Every
        // other type passes the exception field uncast, and the argument must then be a
        // WeakReference.
        switch (this.type) {
            case 1:
                r0_2.k((s0_2.a_2) this.eventTime, (n5_2) this.exception, (s0_2) objectRef);
                break;
            default:
                vb_2.d_2.b((vb_2.b_2) this.eventTime, this.exception, (WeakReference) objectRef);
                break;
        }
    }
	
}
