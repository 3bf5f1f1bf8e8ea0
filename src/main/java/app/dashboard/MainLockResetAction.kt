/*
 * Sets the stored mainLock flag and clears the repository's pending callback, without changing any
 * app status.
 */
package app.dashboard

import timber.log.Timber

class MainLockResetAction(private val host: UnlockedAppsFragment) : () -> Unit {
    override fun invoke() {

        host.tinyDb.putBoolean("mainLock", true)
        Timber.d("walawalawala: 7")
        host.viewModel.repository.pendingCallback = null

    }
}
