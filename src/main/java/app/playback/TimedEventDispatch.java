/*
 * Delivers one playback-state event: invoke casts its argument to PlayerListener and calls
 * onPlaybackStateChanged with the stored event time, state and position. The interface default is
 * empty, so only listeners that override it react.
 */
package app.playback;

import util.ListenerList;

public final class TimedEventDispatch implements ListenerList.ResultListener {
    public final PlayerListener.EventTime eventTime; public final long position; public final int state;
    @Override
    public void invoke(Object t) {
        PlayerListener listener = (PlayerListener) t;
        PlayerListener.EventTime eventTime = this.eventTime;
        int state = this.state;
        long position = this.position;
        listener.onPlaybackStateChanged(eventTime, state, position);
    }

    public TimedEventDispatch(PlayerListener.EventTime eventTime, int state, long position, long timestamp) {
        this.eventTime = eventTime;
        this.state = state;
        this.position = position;
    }
}
