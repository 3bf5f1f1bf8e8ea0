/*
 * Replaces whatever the container holds with the given ad view, leaving it as the only child.
 */
package app.locker.popup

import android.widget.LinearLayout
import com.google.android.gms.ads.AdView

class AdContainerAttacher(private val container: LinearLayout) : (AdView) -> Unit {
    override fun invoke(view: AdView) {
        container.removeAllViews()
        container.addView(view)
    }
}
