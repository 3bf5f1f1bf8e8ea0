/*
 * Hands a view and a permission bottom sheet to a Runnable. In its one active branch, it wraps the
 * sheet in a ViewActionRunnable with code 4 and posts that to the view, so the action runs in a
 * later message. Exceptions thrown while posting are logged through the sheet's debug logger
 * instead of propagating. Any type code other than 5 does nothing.
 */
package app.tasks3

import android.view.View

import app.support.ViewActionRunnable
import app.permission2.PermissionBottomSheetFragment

/** Runs one of several small deferred callbacks, selected by [type]. */
class TaskRunnable(
    val type: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    /** Type 5 posts the permission sheet's usage-access action to the view. */
    override fun run() {
        val bottomSheet: PermissionBottomSheetFragment
        when (type) {
            5 -> {
                // Both casts happen before the try, so a wrong argument type throws instead of
                // being logged.
                val view = first as View
                bottomSheet = second as PermissionBottomSheetFragment
                // Only failures raised while posting are caught here, because the posted action
                // runs later, outside this try. All three handlers log the same message, and any
                // exception type ends up logged.
                try {
                    view.post(
                        ViewActionRunnable(bottomSheet, 4)
                    )
                } catch (e: IllegalStateException) {
                    PermissionBottomSheetFragment.defaultCode
                    PermissionBottomSheetFragment.logDebug("BottomSheetFragment -> " + e.message)
                } catch (e: RuntimeException) {
                    PermissionBottomSheetFragment.defaultCode
                    PermissionBottomSheetFragment.logDebug("BottomSheetFragment -> " + e.message)
                } catch (e: Exception) {
                    PermissionBottomSheetFragment.defaultCode
                    PermissionBottomSheetFragment.logDebug("BottomSheetFragment -> " + e.message)
                }
            }

        }
    }
}
