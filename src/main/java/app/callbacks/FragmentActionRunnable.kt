/*
 * Runs deferred fragment work chosen by kind, casting target to the fragment that kind needs. Any
 * kind other than 5 or 6 is ignored.
 */
package app.callbacks

import app.dialogs.withFragmentActivity
import com.example.applocker.ui.features.cyteNix.CyteNix
import com.example.applocker.ui.vault.preview.PlayerFragment
import app.vault.preview.PlayerLayoutAdjuster

/**
 * Kind 5 refreshes the CyteNix theme list, kind 6 adjusts the player layout.
 */
class FragmentActionRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Because of the safe call, when adapter is null neither refreshItems nor its argument
            // is evaluated.
            5 -> (target as CyteNix).run { adapter?.refreshItems(adapter!!.scrollTarget!!) }
            6 -> (target as PlayerFragment).run { withFragmentActivity(PlayerLayoutAdjuster(this, true)) }
        }
    }
}
