/*
 * Runnable that, when run, hands a LockAppLambda for the stored app and locked flag to
 * withFragmentActivity on the LockedAppsFragment.
 */
package app.dashboard

import app.dialogs.withFragmentActivity
import com.example.applocker.data.entities.Apps

internal class UpdateAppRunnable(
    private val fragment: LockedAppsFragment,
    private val app: Apps,
    private val locked: Boolean
) : Runnable {
    override fun run() {
        fragment.withFragmentActivity(LockAppLambda(fragment, app, locked))
    }
}
