/*
 * Carries a target, an exception and a type code for two callback roles. invoke casts its argument
 * to PlayerListener when type is 0 and to AnalyticsListener otherwise, and then only dereferences
 * it. a treats target as s0_2.a_2 and its argument as s0_2, and hands both with the stored error
 * to r0_2.c0.
 */
package app.playback;

import com.applovin.impl.hc_2;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import util.ListenerList;

public final class ErrorDispatch implements ListenerList.ResultListener, hc_2.a_2, ListenerSet.Event {
    public final int type; public final Object target; public final Exception error;
    @Override
    public void invoke(Object t) {
        if (this.type != 0) {
            ((AnalyticsListener) t).getClass();
        } else {
            ((PlayerListener) t).getClass();
        }
    }

    @Override
    public void a(Object keys) {
        s0_2.a_2 listener = (s0_2.a_2) target;
        Exception e = error;
        s0_2 session = (s0_2) keys;
        r0_2.c0(listener, e, session);
    }

    public ErrorDispatch(Object target, Exception error, int i) {
        this.type = i;
        this.target = target;
        this.error = error;
    }
}
