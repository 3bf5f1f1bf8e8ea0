package app.callbacks

import adsupport.AdController
import androidx.fragment.app.Fragment
import app.dialogs.withFragmentActivity
import app.permission2.PermissionBottomSheetFragment
import com.applovin.impl.sg_2
import com.applovin.impl.u9_2
import com.example.applocker.ui.features.intruderSelfie.IntruderSelfieFragment
import com.my.tracker.recsys.OfferRequest
import java.util.Arrays

/**
 * Kinds 0 to 7 select an action, and any other value runs the ad controller cleanup.
 */
class GuardedTaskRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as PermissionDialogClickListener).refresh()
            1 -> Fragment.t(target as Fragment)
            // Lock m is always taken before i. Under both locks every flag in i.b is reset and i.d
            // is set, then h is closed if present.
            2 -> (target as androidx.room.c_2).run { synchronized(m) { g = false; synchronized(i) { Arrays.fill(i.b, false); i.d = true }; h?.close() } }
            3 -> sg_2.k(target as sg_2)
            4 -> (target as u9_2).P()
            5 -> (target as IntruderSelfieFragment).run { withFragmentActivity(IntruderSelfieFragment.SelfieBadgeVisibility(this)) }
            6 -> (target as PermissionBottomSheetFragment).run { withFragmentActivity(PermissionBottomSheetFragment.UsagePermissionRequest(this)) }
            7 -> OfferRequest.c(target as OfferRequest)
            else -> AdController.Helper.runCleanup(target as AdController)
        }
    }
}
