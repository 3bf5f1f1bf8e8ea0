package app.dashboard

import sg.a_2

class MainLockResetAction(private val host: UnlockedApps) : () -> Unit {
    override fun invoke() {

        host.tinyDb.putBoolean("mainLock", true)
        a_2.a.c("walawalawala: 7")
        // Sets mainLock and drops any pending repository callback; nothing else changes.
        host.viewModel.repository.pendingCallback = null

    }
}
