/*
 * Navigates up through the MelveRex fragment's nav controller, ignoring its Activity; the banner
 * refresh runs it when no interstitial is stored.
 */
package app.melverex.callbacks

import android.app.Activity
import androidx.navigation.fragment.NavHostFragment
import com.example.applocker.ui.features.audibleAlert.MelveRex

class MelveRexActivityCallbackC(private val melveRex: MelveRex) :
    (Activity) -> Unit {
    override fun invoke(it: Activity) {
        NavHostFragment.findNavController(melveRex).navigateUp()
    }
}
