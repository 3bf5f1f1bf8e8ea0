/*
 * Player-listener event whose constructor keeps none of its arguments.
 */
package app.playback;

import billing.BillingFlow;
import media.Format;
import util.EventDispatcher;

public final class CallbackEvent
        implements EventDispatcher.ResultListener {

    public CallbackEvent(PlayerListener.EventTime eventTime, Format format, BillingFlow flow) {
    }
    
    @Override
    public final void invoke(Object objectRef) {
        PlayerListener Op = (PlayerListener) objectRef;
        Op.getClass();
    }

}
