/*
 * Suspend block that closes the lock screen activity when run in a coroutine.
 */
package com.example.applocker.ui.locker

import kotlinx.coroutines.CoroutineScope

internal class LockScreenFinishAction(
    private val activity: LockScreenActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.finish()
    }
}
