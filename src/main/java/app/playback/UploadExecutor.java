/*
 * Runs one storage call inside a datatransport SynchronizationGuard critical section. It also acts
 * as a player-listener event that only touches the listener.
 */
package app.playback;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import util.EventDispatcher;

public final class UploadExecutor implements EventDispatcher.ResultListener, SynchronizationGuard.CriticalSection {
    public final Object target;
    public final Object payload;

    public UploadExecutor(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

	@Override
	public final Object execute() {
		Uploader phus = ((Uploader) target);
		TransportContext suctx = (TransportContext) payload;
		return phus.c.L(suctx);
	}
	
	@Override
	public void invoke(Object objectRef) {
		PlayerListener PU = (PlayerListener) objectRef;
		PU.getClass();
	}
    
}
