/*
 * Serves both as a completer resolver and as a listener event. attachCompleter stores the
 * completer in the AtomicReference from the first slot. It returns the label plus "-status" as the
 * future's tag, so "camera" becomes "camera-status". invoke only checks that its argument is a
 * non-null AnalyticsListener.
 */
package app.support;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;

public final class StatusCompleter implements CallbackToFutureAdapter.Resolver, ListenerSet.Event {
    public final Object completer;
    public final Serializable label;

    public StatusCompleter(Object completer, Serializable label) {
        this.completer = completer;
        this.label = label;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer result) {
        ((AtomicReference) this.completer).set(result);
        return ((String) this.label) + "-status";
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }
}
