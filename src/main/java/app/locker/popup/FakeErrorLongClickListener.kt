package app.locker.popup

import android.view.View
import app.dialogs.hideView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FakeErrorLongClickListener(private val popup: PopupWindowView) :
    View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        // The content is hidden before collection starts.
        popup.binding?.contentLayout?.hideView()
        CoroutineScope(Dispatchers.Main).launch {
            collectSettings(FakeErrorCommandCollector(popup))
        }
        // Returning true consumes the long press, so no click follows.
        return true
    }
}
