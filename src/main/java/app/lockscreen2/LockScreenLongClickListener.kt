package app.lockscreen2

import android.view.View

import app.dialogs.hideView

import com.example.applocker.ui.locker.LockScreenActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockScreenLongClickListener(private val activity: LockScreenActivity) :
    View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // A long press on OK hides the fake error screen and goes back to the lock
        activity.binding?.fakeErrorLayout?.hideView()
        // This scope is not tied to the activity's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            activity.appState.configFlow.emit("fakeErrorCommand")
        }
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
