/*
 * Listener event whose invoke reads only type; target and payload are stored but not passed on.
 */
package app.playback;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import util.EventDispatcher;

public final class SimpleEvent
        implements EventDispatcher.ResultListener, ListenerSet.Event {
    public final int type;
    public final Object target;
    public final Object payload;

    public SimpleEvent(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object objectRef) {
        // Type 0 casts to a player listener and every other type to an analytics listener; either
        // only calls getClass.
        switch (this.type) {
            case 0:
                PlayerListener Ok = (PlayerListener) objectRef;
                Ok.getClass();
                break;
            default:
                AnalyticsListener OY = (AnalyticsListener) objectRef;
                OY.getClass();
                break;
        }
    }
}
