/*
 * Adapts a future callback to a completer. Success and most failures complete the completer with
 * null, but a RequestCancelledException cancels the held future instead. Either way the boolean
 * from set or cancel goes to checkState.
 */
package app.support;

import androidx.annotation.Nullable;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import app.futures.FutureCallback;
import app.util.Preconditions;

public final class CropCompleter implements FutureCallback {

    public final CallbackToFutureAdapter.Completer completer;
    public final ListenableFuture future;

    public CropCompleter(CallbackToFutureAdapter.Completer completer, CallbackToFutureAdapter.SafeFuture future) {
        this.completer = completer;
        this.future = future;
    }

    @Override
    public final void onFailure(Throwable th) {
        if (th instanceof CameraSurfaceRequest.RequestCancelledException) {
            // cancel(false) returns false when the future has already finished or been cancelled.
            Preconditions.checkState(future.cancel(false), null);
        } else {
            Preconditions.checkState(completer.set(null), null);
        }
    }

    @Override
    public final void onSuccess(@Nullable Object obj) {
        Preconditions.checkState(completer.set(null), null);
    }
}
