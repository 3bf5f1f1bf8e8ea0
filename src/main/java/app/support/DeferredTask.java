/*
 * A Runnable that carries one of two deferred jobs, picked by kind in the constructor. Kind 0
 * hands a subscription fragment, its executor, a completer and a start time to a
 * ReshowPermissionTask queued on that same executor. Kind 1 passes two strings and a time to a
 * static method of the tracker type. The untyped slots hold strings in the executor and callback
 * fields for kind 1.
 */
package app.support;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object tracker;
    public final Object executor;
    public final long startTime;
    public final Object callback;

    public DeferredTask(SubscriptionFragment subscriptionFragment, Executor executor, long j, CallbackToFutureAdapter.Completer completer) {
        this.kind = 0;
        this.tracker = subscriptionFragment;
        this.executor = executor;
        this.startTime = j;
        this.callback = completer;
    }

    public DeferredTask(com.my.tracker.obfuscated.p_2 tracker, String str, String str2, long j) {
        this.kind = 1;
        this.tracker = tracker;
        this.executor = str;
        this.callback = str2;
        this.startTime = j;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) tracker;
                Executor executor = (Executor) this.executor;
                long startTime = this.startTime;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) callback;
                // The context is read from the fragment when the task runs, not when it is built.
                Context context = subscriptionFragment.appContext;
                executor.execute(new ReshowPermissionTask(subscriptionFragment, context, executor, completer, startTime));
                return;
            }
            // Only the second constructor sets a kind other than 0, so only it reaches this
            // branch.
            default:
                com.my.tracker.obfuscated.p_2.l((com.my.tracker.obfuscated.p_2) tracker,
                        (String) executor, (String) callback, startTime);
                return;
        }
    }
}
