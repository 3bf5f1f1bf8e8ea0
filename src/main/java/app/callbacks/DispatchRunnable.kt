/*
 * Runs one of five actions on a single target chosen by tag; tag 4 and any unknown tag go to
 * TaskScheduler.execute. The tag 1 branch counts down a pending-flush counter shared through a
 * FlushTracker, holding the tracker's lock so that runnables working on the same tracker apply
 * their decrements one at a time.
 */
package app.callbacks

import app.scheduler.TaskScheduler
import app.search.SearchController
import app.sync.FlushTracker
import app.tasks.ScheduledTask

// Runnable that performs one of several actions on its target, selected by tag.
class DispatchRunnable(
    val target: Any,
    val tag: Int
) : Runnable {

    override fun run() {
        when (tag) {
            0 -> StreamingSession.processPending(target as StreamingSession)
            1 -> {
                // Counts down one pending flush; flushes once none are left.
                val tracker = target as FlushTracker
                val lock = tracker.lock
                synchronized(lock) {
                    // A shut-down tracker is left as it is: its count is not decremented and
                    // nothing is flushed.
                    if (!tracker.isShutDown) {
                        // Pre-decrement: a count of 1 becomes 0 and flushes, while a count of 3
                        // becomes 2 and does nothing more.
                        val remaining = --tracker.pendingFlushCount
                        if (remaining <= 0L) {
                            // A count of 0 becomes -1 and lands here, so the error is stored
                            // instead of a flush running.
                            if (remaining < 0L) {
                                // More flushes completed than were requested.
                                val e = IllegalStateException()
                                // JVM monitors are reentrant, so taking the same lock again inside
                                // the outer block does not deadlock.
                                synchronized(tracker.lock) {
                                    tracker.pendingError = e
                                }
                            } else {
                                // The flush runs while the tracker's lock is still held.
                                tracker.flush()
                            }
                        }
                    }
                }
            }
            2 -> {
                target as SearchController
                emptyList<Any>()
                throw NullPointerException()
            }
            // Tag 3 passes the target as the sole argument of the static d.
            3 -> com.applovin.impl.sdk.network.b_2.d(target as com.applovin.impl.sdk.network.b_2)
            else -> TaskScheduler.execute(target as ScheduledTask)
        }
    }
}
