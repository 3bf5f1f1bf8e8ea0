/*
 * Provides argument and thread checks that throw on failure, plus a conversion from Record to
 * RecordSummary.
 */
package app.util

import android.os.Looper
import android.text.TextUtils

import app.checks.StateChecks
import app.records.Record
import app.records.RecordSummary

object AppUtils {

    /**
     * Compares the main looper's thread with the caller's thread and passes the result to
     * StateChecks.checkState.
     */
    fun ensureMainThread() =
        StateChecks.checkState(Looper.getMainLooper().thread == Thread.currentThread(), "Not in application's main thread")


    fun checkNotNull(reference: Any?, errorMessage: String) {
        if (reference == null) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    fun checkNotEmpty(string: String?, errorMessage: String) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either one throws.
        if (TextUtils.isEmpty(string)) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    fun toModel(snapshot: Record): RecordSummary {
        val model = RecordSummary(snapshot.primary, snapshot.secondary)
        return model
    }

}
