/*
 * Hides the given container each time it is called with an ad view.
 */
package app.locker.popup

import android.widget.LinearLayout
import app.dialogs.hideView
import com.google.android.gms.ads.AdView

class AdContainerShower(private val container: LinearLayout) : (AdView) -> Unit {
    override fun invoke(view: AdView) {
        container.hideView()
    }
}
