package app.melverex.callbacks

import android.app.Activity
import com.example.applocker.ui.features.melveRex.MelveRex

/**
 * The activity argument is ignored; only the held alert is passed on.
 */
class MelveRexActivityCallbackB(private val melveRex: MelveRex) :
    (Activity) -> Unit {
    override fun invoke(it: Activity) {
        androidx.appcompat.widget.n_2.d(melveRex).n()
    }
}
