/*
 * Given an activity, it starts HideAndNavigateCoroutine in the fragment's lifecycle scope via
 * launchWhenResumed. The hide-finishing steps therefore run only while the fragment is resumed and
 * are held back otherwise.
 */
package app.vault.unhide

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment

class LaunchHideCoroutineLambda(
    private val fragment: UnHideMediaFragment
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        fragment.lifecycleScope.launchWhenResumed {
            HideAndNavigateCoroutine(fragment, activity).invoke()
        }
    }
}
