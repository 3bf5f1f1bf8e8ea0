package imageviewer

import android.app.Activity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity

/** Before the viewer closes, the bars get the gallery's colours back. */
object BeforeExitAction : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        (activity as? MainActivity)?.applyBarColors(R.color.Bg_Surface, R.color.navBarColor, false)
    }
}
