/*
 * Allows saving into the registry only between ON_START and ON_STOP. Start sets
 * isAllowingSavingState to true, stop sets it to false, and every other lifecycle event leaves it
 * unchanged.
 */
package app.savedstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

class SavedStateObserver(val savedStateRegistry: SavedStateRegistry):LifecycleEventObserver{
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            savedStateRegistry.isAllowingSavingState = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            savedStateRegistry.isAllowingSavingState = false
        }
    }
}
