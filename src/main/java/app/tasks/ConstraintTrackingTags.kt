package app.tasks

import work.WorkLogger

/**
 * Log tag for the constraint tracking worker.
 */
object ConstraintTrackingTags {
    @JvmField
    val TAG: String = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")
}
