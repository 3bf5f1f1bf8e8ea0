/*
 * Player-listener event that discards its event time and value.
 */
package app.playback;

import util.EventDispatcher;

public final class EmptyEvent
        implements EventDispatcher.ResultListener {

    public EmptyEvent(PlayerListener.EventTime eventTime, int value) {
    }
    
    @Override
    public final void invoke(Object objectRef) {
        PlayerListener Oy = (PlayerListener) objectRef;
        Oy.getClass();
    }

}
