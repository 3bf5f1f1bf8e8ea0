/*
 * Worker loop that takes the next task from a TaskQueue under that queue's lock, runs it, and
 * repeats. It returns when awaitTaskToRun yields null. With FINE logging on, it times each run
 * using the backend's nanoTime. When a task throws, the runner schedules itself again on the
 * backend before rethrowing.
 */
package taskrunner

import androidx.activity.u_2
import java.util.logging.Level

class QueueRunner(
    val taskQueue: TaskQueue
) : Runnable {

    override fun run() {
        while (true) {
            // The lock is held only while picking a task, not while running it.
            val task = synchronized(taskQueue) { taskQueue.awaitTaskToRun() } ?: return

            // The task must carry a non-null queue, or the !! throws.
            val info = task.queue!!
            val owner = taskQueue

            // The -1 default is read only when isFine is true, and by then it has been replaced.
            var oldStartTs = -1L

            val isFine = TaskQueue.logger.isLoggable(Level.FINE)

            if (isFine) {
                oldStartTs = info.runner.backend.nanoTime()
                u_2.a(task, info, "starting")
            }

            try {
                taskQueue.runTask(task)
            } catch (e: Throwable) {
                // A crashing task hands the queues over to another thread before failing
                try {
                    owner.backend.execute(this)
                } finally {
                    if (isFine) {
                        u_2.a(task, info, "failed a run in ${u_2.g(info.runner.backend.nanoTime().minus(oldStartTs))}")
                    }
                }
                // The original throwable still propagates once the replacement runner is
                // scheduled.
                throw e
            }

            if (isFine) {
                u_2.a(task, info, "finished run in ${u_2.g(info.runner.backend.nanoTime().minus(oldStartTs))}")
            }
        }
    }
}
