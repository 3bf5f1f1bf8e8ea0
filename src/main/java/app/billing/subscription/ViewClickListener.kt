package app.billing.subscription

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dialogs.AppHelper
import com.example.applocker.ui.features.melveRex.MelveRex
import com.example.applocker.ui.locker.utils.pinlockView.PinLockView2
import extensions.withActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The meaning of target depends on type: 0 is a SubscriptionFragment, 1 is an MelveRex, and
 * anything else is a PinLockView2.
 */
class ViewClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val fragment = target as SubscriptionFragment
               with(fragment){
                   withActivity(PermissionDialogCancelListener)
               }
            }

            1 -> {
                val fragment = target as MelveRex
                // Clicks are ignored unless an alarm is playing.
                if (fragment.alarmPlaying) {
                    // The loading view appears before the coroutine starts. Failures go to
                    // AppHelper.exceptionHandler instead of crashing.
                    fragment.binding.loadingView.visibility = View.VISIBLE
                    fragment.lifecycleScope.launch(Dispatchers.Main + AppHelper.exceptionHandler) {
                        fragment.onAlertClicked()
                    }
                }
            }

            else -> {
                val view: PinLockView2 = target as PinLockView2
                if (view.pinLength > 0) {
                    // The last digit is being removed, so the delete button is hidden and disabled
                    // ahead of time.
                    if (view.pinLength == 1) {
                        view.deleteButton?.visibility = View.INVISIBLE
                        view.deleteButton?.isClickable = false
                    }
                    // Receives the length before the removal, e.g. 3 when going from three digits
                    // to two.
                    view.pinListener?.onPinDigitRemoved(view.pinLength)
                    // Remove the last entered digit by its fixed position
                    when (view.pinLength) {
                        4 -> {
                            val sb = view.pin
                            sb.deleteCharAt(3)
                            view.pinListener?.onPinCleared()
                            view.pinLength--
                        }

                        3 -> {
                            view.pin.deleteCharAt(2)
                            view.pinListener?.onPinCleared()
                            view.pinLength--
                        }

                        2 -> {
                            view.pin.deleteCharAt(1)
                            view.pinListener?.onPinCleared()
                            view.pinLength--
                        }

                        1 -> {
                            view.pin.deleteCharAt(0)
                            view.pinListener?.onPinCleared()
                            view.pinLength--
                        }
                    }
                    // Once the pin is empty, listeners also get a reset.
                    if (view.pinLength == 0) {
                        view.pinListener?.onPinReset()
                        return
                    }
                    return
                }
                // Pressing delete on an already empty pin only sends a reset.
                view.pinListener?.onPinReset()
            }
        }
    }
}
