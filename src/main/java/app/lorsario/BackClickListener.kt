/*
 * Handles a view click by handing BackPressAction for the same fragment to withFragmentActivity.
 */
package app.lorsario

import android.view.View
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.vault.hide.HideMediaFragment

class BackClickListener(private val fragment: HideMediaFragment) : (View) -> Unit {
    override operator fun invoke(it: View) {
        fragment.withFragmentActivity(BackPressAction(fragment))
    }
}
