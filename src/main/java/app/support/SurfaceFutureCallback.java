/*
 * Settles a completer from the outcome of a watched step. On success it passes the stored future,
 * the completer and the executor from ExecutorProvider to FutureUtils.propagate. A
 * CancellationException becomes a RequestCancelledException whose message is the label plus "
 * cancelled.", so "Preview" gives "Preview cancelled.".
 */
package app.support;

import androidx.annotation.Nullable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import app.executors.ExecutorProvider;
import app.futures.FutureCallback;
import app.futures.FutureUtils;
import app.util.Preconditions;

import java.util.concurrent.CancellationException;

public final class SurfaceFutureCallback implements FutureCallback {
    public final ListenableFuture future;
    public final CallbackToFutureAdapter.Completer completer;
    public final String label;

    public SurfaceFutureCallback(ListenableFuture listenableFuture, CallbackToFutureAdapter.Completer completer, String str) {
        this.future = listenableFuture;
        this.completer = completer;
        this.label = str;
    }

    @Override
    public final void onFailure(Throwable th) {
        if (th instanceof CancellationException) {
            // setException returns false if the completer was already settled; that result goes to
            // checkState.
            Preconditions.checkState(completer.setException(new CameraSurfaceRequest.RequestCancelledException(androidx.activity.g_2.a(new StringBuilder(), label, " cancelled."), th)), null);
        } else {
            // Other failures are not passed on: the completer succeeds with null.
            completer.set(null);
        }
    }

    @Override
    public final void onSuccess(@Nullable Object obj) {
        FutureUtils.propagate(true, future, completer, ExecutorProvider.get());
    }
}
