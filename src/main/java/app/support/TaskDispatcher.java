/*
 * Implements five callback interfaces on one kind value and two untyped slots. As a resolver, kind
 * 0 queues a ReshowPermissionTask for a subscription fragment and context on the fragment's
 * executor, tagging the future "CameraX initInternal". Other kinds store the completer in an
 * AtomicReference and return a cancellation tag. As a listener event it only checks the listener's
 * type. The track-info factory and the a callback forward both slots to static methods whatever
 * the kind.
 */
package app.support;

import android.content.Context;
import android.os.SystemClock;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.impl.hc_2;
import com.applovin.impl.qh;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;

import app.events.EventSource;
import app.playback.PlayerListener;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskDispatcher implements CallbackToFutureAdapter.Resolver, EventSource.Callback, hc_2.a_2, ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer result) {
        switch (this.kind) {
            case 0:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.first;
                Context context = (Context) this.second;
                Executor executor = subscriptionFragment.executor;
                // Elapsed realtime is immune to wall-clock changes. DeferredTask passes its stored
                // time into the same task instead.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new ReshowPermissionTask(subscriptionFragment, context, executor, result, elapsedRealtime));
                return "CameraX initInternal";
            default:
                ((AtomicReference) this.first).set(result);
                // String.valueOf turns a null label into "null", giving "null-cancellation"
                // instead of throwing.
                return String.valueOf((String) this.second).concat("-cancellation");
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            // Kind 2 expects a PlayerListener and every other kind an AnalyticsListener. A wrong
            // type throws ClassCastException.
            case 2:
                ((PlayerListener) obj).getClass();
                return;
            default:
                ((AnalyticsListener) obj).getClass();
                return;
        }
    }

    @Override
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, i, trackGroup, iArr);
    }

    @Override
    public final void a(Object obj) {
        com.applovin.impl.r0_2.L((com.applovin.impl.s0_2.a_2) this.first, (qh.b_2) this.second, (com.applovin.impl.s0_2) obj);
    }
}
