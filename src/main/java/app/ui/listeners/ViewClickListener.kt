package app.ui.listeners

import android.app.Dialog
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.example.applocker.ui.features.lockAnimations.LockAnimations
import com.example.applocker.ui.locker.utils.permissionOverlay.AppUsageOverlay
import app.dialogs.AppHelper
import kotlin.jvm.internal.Ref

class ViewClickListener(@JvmField val target: Any, kind: Int) : View.OnClickListener {
    
    // Selects which click action this listener performs on the target.
    @JvmField
    val kind: Int = kind
    
    override fun onClick(view: View) {
        // Kind 0 expects LockAnimations, kind 1 expects AppUsageOverlay, and any other kind
        // expects a Ref holding a Dialog. A wrong target type throws ClassCastException on click.
        when(kind) {
            0 -> {
                val lockAnimations = target as LockAnimations
                AppHelper.logEvent("M_magic_lock_animation_apply_effect", "M_magic_lock_animation_apply_effect")
                AppHelper.trackEvent("Lock_screen_apply_effect_99", "Lock_screen_apply_effect_99")
                // The name and position are stored before animationChanged is raised.
                lockAnimations.viewModel.repository.preferences.putString("animName", lockAnimations.selectedAnimName)
                lockAnimations.viewModel.repository.preferences.putInt("animPosition", lockAnimations.selectedAnimPosition)
                lockAnimations.viewModel.repository.animationChanged = true
                NavHostFragment.findNavController(lockAnimations).navigateUp()
            }
            1 -> {
                (target as AppUsageOverlay).finish()
            }
            else -> {
                ((target as Ref.ObjectRef<*>).element as Dialog).dismiss()
            }
        }
    }
}
