/*
 * Reacts to lifecycle events in one of two ways, chosen by type. Type 0 cleans payload through a
 * CacheCleaner when the owner is destroyed. Any other type treats target as m_2 and payload as a
 * Job, and compares the owner's current state on each event.
 */
package lifecycle.observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.m_2
import kotlinx.coroutines.Job

class LifecycleDispatchObserver(
    val type: Int,
    val target: Any,
    val payload: Any,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (type) {
            0 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    val cleaner = target as CacheCleaner
                    cleaner.clean(payload as CacheCleanTask)
                }
            }
            else -> {
                val dispatcher = target as m_2
                val job = payload as Job
                when {
                    source.lifecycle.currentState == Lifecycle.State.DESTROYED -> {
                        // The job is cancelled before dispatcher.a() runs, once the owner reaches
                        // DESTROYED.
                        job.cancel()
                        dispatcher.a()
                    }
                    // States that rank below dispatcher.b in the Lifecycle.State order set the
                    // queue's flag a.
                    source.lifecycle.currentState.compareTo(dispatcher.b) < 0 -> {
                        // pause the queue
                        dispatcher.c.a = true
                    }
                    else -> {
                        // resume the queue if it was paused
                        val queue = dispatcher.c
                        if (queue.a) {
                            // If queue.b is already set, this throws IllegalStateException before
                            // the flag is cleared.
                            check(!queue.b) { "Cannot resume a finished dispatcher" }
                            queue.a = false
                            queue.a()
                        }
                    }
                }
            }
        }
    }
}
