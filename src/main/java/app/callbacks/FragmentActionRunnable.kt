package app.callbacks

import app.dialogs.withFragmentActivity
import com.applovin.impl.xm
import com.example.applocker.ui.features.feedback.FeedbackFormFragment
import com.example.applocker.ui.features.cyteNix.CyteNix
import com.example.applocker.ui.vault.preview.PlayerFragment
import app.vault.preview.PlayerLayoutAdjuster

/**
 * Kinds 0 to 6 select an action, and any other value runs the tracker's d on target.
 */
class FragmentActionRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as CaptureSessionRepository.Entry).callback.onComplete()
            1 -> (target as androidx.emoji2.text.l_2.b_2).c()
            2 -> com.applovin.impl.j2_2.j(target as com.applovin.impl.j2_2)
            3 -> xm.h(target as xm)
            4 -> (target as FeedbackFormFragment).run { withFragmentActivity(FeedbackFormFragment.FeedbackOptionsSetup(this)) }
            // A null adapter skips the call, but once an adapter exists scrollTarget must be
            // non-null or this throws.
            5 -> (target as CyteNix).run { adapter?.refreshItems(adapter!!.scrollTarget!!) }
            6 -> (target as PlayerFragment).run { withFragmentActivity(PlayerLayoutAdjuster(this, true)) }
            else -> com.my.tracker.obfuscated.a_2.d(target as com.my.tracker.obfuscated.a_2)
        }
    }
}
