package app.spotlight

import android.app.Dialog
import android.view.View

/** The first-run hint over the unlocked-apps list while it is shown. */
object SpotlightHolder {
    var spotlight: Dialog? = null
    var spotlightView: View? = null
}
