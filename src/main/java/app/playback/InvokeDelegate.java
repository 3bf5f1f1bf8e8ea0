/*
 * ResultListener whose invoke only casts its argument to PlayerListener and dereferences it, so
 * null or another type throws.
 */
package app.playback;

import util.ListenerList;

public final class InvokeDelegate implements ListenerList.ResultListener {
    public final Object eventTime;
    @Override
    public void invoke(Object t) {
        PlayerListener listener = (PlayerListener) t;
        listener.getClass();
    }

    public InvokeDelegate(PlayerListener.EventTime eventTime, Object target, long timestamp) {
        this.eventTime = target;
    }
}
