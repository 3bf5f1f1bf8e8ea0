/*
 * Suspend block that subscribes an AdConfigObserver to the primary ad config LiveData for the
 * activity's lifecycle, skipping null values.
 */
package com.example.applocker.ui.locker

import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope

internal class LoadInterCoroutine(
    private val activity: LockScreenActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val observer = AdConfigObserver(activity)
        activity.appState.adConfigLiveDataPrimary.observe(activity, Observer { it?.let(observer) })
    }
}
