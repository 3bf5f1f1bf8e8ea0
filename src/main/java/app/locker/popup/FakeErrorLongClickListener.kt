package app.locker.popup

import android.view.View
import app.dialogs.hideView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FakeErrorLongClickListener(private val popup: PopupWindowView) :
    View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        // The fake error is hidden, and the helper activity is told to show the biometric prompt.
        popup.binding?.contentLayout?.hideView()
        CoroutineScope(Dispatchers.Main).launch {
            popup.settingsRepository.configFlow.emit("fakeErrorCommand")
        }
        // Returning true consumes the long press, so no click follows.
        return true
    }
}
