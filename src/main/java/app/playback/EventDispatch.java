/*
 * Delivers one load-started event: invoke casts its argument to PlayerListener and calls
 * onLoadStarted with the stored event time and load info. A listener that keeps the interface's
 * empty default sees no effect.
 */
package app.playback;

import source.MediaLoadInfo;
import util.ListenerList;

public final class EventDispatch implements ListenerList.ResultListener {
    public final PlayerListener.EventTime eventTime;
    public final MediaLoadInfo mediaInfo;
    @Override
    public void invoke(Object t) {
        PlayerListener listener = (PlayerListener) t;
        PlayerListener.EventTime eventTime = this.eventTime;
        MediaLoadInfo mediaInfo = this.mediaInfo;
        listener.onLoadStarted(eventTime, mediaInfo);
    }

    public EventDispatch(PlayerListener.EventTime eventTime, MediaLoadInfo mediaInfo) {
        this.eventTime = eventTime;
        this.mediaInfo = mediaInfo;
    }
}
