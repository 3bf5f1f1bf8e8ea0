/*
 * Reports how a surface session ended to a consumer, paired with the surface. Success delivers a
 * SurfaceResult with code 0. Failure delivers code 1, after checkState is given whether the cause
 * is a RequestCancelledException.
 */
package app.support;

import android.view.Surface;

import androidx.annotation.Nullable;

import app.callbacks.ResultConsumer;
import app.futures.FutureCallback;
import app.util.Consumer;
import app.util.Preconditions;

public final class SurfaceSessionCallback implements FutureCallback {
    public final Consumer completer;
    public final Surface surface;

    public SurfaceSessionCallback(ResultConsumer resultConsumer, Surface surface) {
        this.completer = resultConsumer;
        this.surface = surface;
    }

    @Override
    public final void onFailure(Throwable th) {
        // The message embeds the cause's text and is built before the check, even when the cause
        // is a cancellation.
        StringBuilder sb = new StringBuilder("Camera surface session should only fail with request cancellation. Instead failed due to:\n");
        sb.append(th);
        Preconditions.checkState(th instanceof CameraSurfaceRequest.RequestCancelledException, sb.toString());
        Consumer consumer = completer;
        Surface surface = this.surface;
        consumer.accept(new SurfaceResult(1, surface));
    }

    @Override
    public final void onSuccess(@Nullable Object obj) {
        Consumer consumer = completer;
        Surface surface = this.surface;
        consumer.accept(new SurfaceResult(0, surface));
    }
}
