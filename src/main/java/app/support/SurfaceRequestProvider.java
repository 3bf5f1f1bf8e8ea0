/*
 * A deferred surface for a camera surface request. The parent gets 34 and the requested size, and
 * g() returns the request's own surface future.
 */
package app.support;

import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.google.common.util.concurrent.ListenableFuture;

import app.internal.DeferredSurface;

public final class SurfaceRequestProvider extends DeferredSurface {

    public final CameraSurfaceRequest owner;

    public SurfaceRequestProvider(CameraSurfaceRequest request, Size size) {
        super(34, size);
        owner = request;
    }

    @Override
    @NonNull
    public final ListenableFuture<Surface> g() {
        return owner.surfaceFuture;
    }
}
