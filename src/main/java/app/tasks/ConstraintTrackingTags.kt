package app.tasks

import androidx.work.Logger as WorkLogger

/**
 * Log tag for the constraint tracking worker.
 */
object ConstraintTrackingTags {
    @JvmField
    val TAG: String = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")
}
