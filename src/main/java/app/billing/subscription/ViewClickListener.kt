package app.billing.subscription

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialogs.AppHelper
import com.example.applocker.ui.features.audibleAlert.MelveRex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The meaning of target depends on type: 1 is an MelveRex (its select-alarm button). The
 * subscription (0) and PIN-delete bodies were dropped: nothing creates those kinds.
 */
class ViewClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            1 -> {
                val fragment = target as MelveRex
                // Clicks are ignored while the picker is being opened.
                if (!fragment.alarmPlaying) {
                    // The loading view appears before the coroutine starts. Failures go to
                    // AppHelper.exceptionHandler instead of crashing.
                    fragment.binding.loadingView.visibility = View.VISIBLE
                    fragment.lifecycleScope.launch(Dispatchers.Main + AppHelper.exceptionHandler) {
                        fragment.onAlertClicked()
                    }
                }
            }
        }
    }
}
