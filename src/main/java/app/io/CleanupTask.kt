/*
 * Background task that, while holding the cache's lock, trims the journal and rebuilds it when
 * compaction is needed, recording each failure as a flag on the cache instead of throwing.
 */
package app.io

import okio.blackholeSink
import okio.buffer
import taskrunner.Task
import java.io.IOException

/**
 * A background job to compact the journal file when there are many redundant lines.
 * 当有许多冗余行时，后台作业将压实日志文件
 */
internal class CleanupTask(private val journal: DiskCache, name: String) : Task(name, true) {
    /**
     * Locking the cache keeps these steps from interleaving with other code synchronized on the
     * same object.
     */
    override fun runCleanup(): Long {
        synchronized(journal) {
            if (!journal.initialized || journal.closed) {
                // A cache that isn't set up yet or is already closed is left untouched.
                return -1
            }
            try {
                journal.trimJournal()
            } catch (e: IOException) {
                journal.hasRebuildError  = true
            }
            try {
                if (journal.needsCompaction()) {
                    journal.rebuildJournal()
                    // The rebuilt journal holds no redundant entries, so the count starts again
                    // from zero.
                    journal.redundantOpCount  = 0
                }
            } catch (e: IOException) {
                journal.hasCleanupError  = true
                // After a failed rebuild, writes meant for this target go to a sink that discards
                // them.
                journal.cleanupFailure  = blackholeSink().buffer()
            }
            return -1
        }
    }
}
