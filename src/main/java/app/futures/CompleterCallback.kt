package app.futures

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.coroutines.DeferredResult
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * Completion handler that forwards the outcome of a deferred result to a future completer.
 *
 * Normal completion sets the completed value; a CancellationException cancels the future;
 * any other error is set as the future's exception.
 */
class CompleterCallback(val completer: CallbackToFutureAdapter.Completer<Any>, val deferred: DeferredResult<Any>) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(cause: Any?) {
        val throwable = cause as Throwable?
        if (throwable != null) {
            // Cancellation of the deferred cancels the future instead of failing it, so listeners
            // see it as cancelled rather than as an exception.
            if (throwable is CancellationException) {
                // Counts as an attempt to complete even if the cancel below returns false.
                completer.attemptedSetting = true
                val internalFuture = completer.future
                // cancel returns false when the future is already done, and the references are
                // then kept.
                if (internalFuture != null && internalFuture.delegate.cancel(true)) {
                    // Cancelled: release the completer's references.
                    completer.tag = null
                    completer.future = null
                    completer.cancellationFuture = null
                }
            } else {
                completer.setException(throwable)
            }
        } else {
            // Reached only with a null cause, which means the deferred completed normally.
            completer.set(deferred.getCompleted())
        }
    }
}
