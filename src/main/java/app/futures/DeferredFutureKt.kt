package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.coroutines.DeferredJob
import app.resolvers.TaggedResolver

/**
 * Converts a deferred into a future; the deferred's outcome completes, fails or cancels the future.
 */
fun DeferredJob<*>.asListenableFuture(): CallbackToFutureAdapter.SafeFuture<*> =
    CallbackToFutureAdapter.getFuture(TaggedResolver(3, this, "Deferred.asListenableFuture"))
