package app.melverex.callbacks

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.example.applocker.ui.features.audibleAlert.MelveRex
import com.example.applocker.ui.features.audibleAlert.ShowAudioOptionsDialog
import com.example.applocker.ui.features.lockAnimations.LockAnimations
import com.example.applocker.ui.locker.utils.pinlockView.PinLockView2
import app.dialogs.withFragmentActivity

/**
 * One listener class serves several screens. kind decides how target is cast, so the two must
 * match: 0 means MelveRex, 1 means LockAnimations, any other value means PinLockView2.
 */
class MultiClickListener(private val target: Any,private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val alert = target as MelveRex
                val limit = alert.tinyDB.getString("audioLimit", "3")
                // Position of the stored limit in the options list
                var selectedIndex = 1
                limit?.let {
                    selectedIndex = when (limit) {
                        "1" -> 0
                        "3" -> 1
                        "5" -> 2
                        "7" -> 3
                        "10" -> 4
                        "Unlimited" -> 5
                        else -> 1
                    }
                }
                alert.withFragmentActivity(ShowAudioOptionsDialog(alert, selectedIndex))
            }
            1 -> {
                val lockAnimations = target as LockAnimations
                lockAnimations.viewModel.state.closeRequested = true
                NavHostFragment.findNavController(lockAnimations).navigateUp()
            }
            else -> {
                val pinLockView = target as PinLockView2
                // Sends the primary key, where TimerClickListener sends the secondary one.
                pinLockView.onKeyClicked(pinLockView.firstKey)
            }
        }
    }
}
