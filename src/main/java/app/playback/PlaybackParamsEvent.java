/*
 * Serves three roles driven by how it was built. As an EventDispatcher callback, it reads target
 * as a TimelineHolder and payload as a Player. As a result listener, type 1 and type 2 only touch
 * the listener. Other types read target as an analytics event time and payload as playback
 * parameters.
 */
package app.playback;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import player.Player;
import media.TrackInfo;
import util.EventDispatcher;

public final class PlaybackParamsEvent
        implements EventDispatcher.Callback, EventDispatcher.ResultListener, ListenerSet.Event {
    public final int type;
    public final Object target;
    public final Object payload;

    public PlaybackParamsEvent(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }
    
	@Override
	public void onEvent(Object objectRef, TrackInfo params) {
		PlayerListener listener = (PlayerListener) objectRef;
		TimelineHolder timelineHolder = (TimelineHolder)this.target;
		Player player = (Player)this.payload;
		PlayerListener.EventTimeSet eventTimeSet = new PlayerListener.EventTimeSet(params, timelineHolder.eventTimes);
		listener.onEventsChanged(player, eventTimeSet);
	}

    @Override
    public void invoke(Object objectRef) {
        // Type 1 casts to a player listener and type 2 to an analytics listener; each only calls
        // getClass, so null throws. Type 0 and any type other than 1 or 2 report the parameter
        // change.
        switch (this.type) {
            case 1:
                PlayerListener playerListener = (PlayerListener) objectRef;
                playerListener.getClass();
                break;
            case 2:
                AnalyticsListener analyticsListener = (AnalyticsListener) objectRef;
                analyticsListener.getClass();
                break;
            default:
                AnalyticsListener listener = (AnalyticsListener) objectRef;
        		AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)this.target;
        		PlaybackParameters playbackParams = (PlaybackParameters)this.payload;
                listener.onPlaybackParametersChanged(eventTime, playbackParams);
                break;
        }
    }
}
