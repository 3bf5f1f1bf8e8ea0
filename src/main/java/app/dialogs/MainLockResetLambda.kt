package app.dialogs

import app.storage.TinyDb
import app.viewmodels.MainViewModel

/**
 * Marks the main lock as set and clears the repository's pending lock.
 */
class MainLockResetLambda(
    private val lockManager: TinyDb,
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        // Sets mainLock true even when no lock was pending.
        lockManager.putBoolean("mainLock", true)
        viewModel.repository.pendingLock = null
        }
}
