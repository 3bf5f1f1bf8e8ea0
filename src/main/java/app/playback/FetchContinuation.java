/*
 * Serves both as a remote-config task continuation and as a listener event. The continuation path
 * uses target and payload; invoke uses only type.
 */
package app.playback;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import java.util.Map;
import util.EventDispatcher;

public final class FetchContinuation
        implements EventDispatcher.ResultListener, ListenerSet.Event, Continuation {
    public final int type;
    public final Object target;
    public final Object payload;

    public FetchContinuation(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
	public final Object then(Task task) {
		ConfigFetchHandler pbch = ((ConfigFetchHandler) this.target);
		Map tok = (Map)this.payload;
		return ConfigFetchHandler.e(pbch, tok, task);
	}
	
	@Override
	public void invoke(Object objectRef) {
		// Both branches only cast and call getClass; type 0 expects a player listener and every
		// other type an analytics listener.
		switch (this.type) {
			case 0:
				PlayerListener PX = (PlayerListener) objectRef;
				PX.getClass();
				break;
			default:
				AnalyticsListener PI = (AnalyticsListener) objectRef;
				PI.getClass();
				break;
		}
	}
    
}
