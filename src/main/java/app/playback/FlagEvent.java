/*
 * Player-listener event that discards its event time and flag.
 */
package app.playback;

import util.EventDispatcher;

public final class FlagEvent
        implements EventDispatcher.ResultListener {

    public FlagEvent(PlayerListener.EventTime eventTime, boolean flag) {
    }
    
    @Override
    public final void invoke(Object objectRef) {
        PlayerListener On = (PlayerListener) objectRef;
        On.getClass();
    }

}
