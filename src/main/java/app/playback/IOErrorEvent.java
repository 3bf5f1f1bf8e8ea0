/*
 * Player-listener event that keeps only the record it was built with, discarding the event time,
 * load info, error and flag.
 */
package app.playback;

import source.LoadInfo;
import source.PurchaseRecord;
import java.io.IOException;
import util.EventDispatcher;

public final class IOErrorEvent
        implements EventDispatcher.ResultListener {
    public final PurchaseRecord loadEventInfo;

    public IOErrorEvent(PlayerListener.EventTime eventTime, LoadInfo loadInfo, PurchaseRecord record, IOException error, boolean flag) {
        this.loadEventInfo = record;
    }
    
	@Override
    public final void invoke(Object objectRef) {
        PlayerListener Op = (PlayerListener) objectRef;
        PurchaseRecord onUpstreamDiscontinuity = this.loadEventInfo;
        Op.onUpstreamDiscontinuity(onUpstreamDiscontinuity);
    }

}
