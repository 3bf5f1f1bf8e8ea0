package lockscreen

import android.view.View
import com.example.applocker.ui.locker.LockScreenActivity

/** Swallows taps on the dimmed background shown during a lockout, so nothing below reacts. */
class DimBackgroundClickListener : View.OnClickListener {
    override fun onClick(view: View) {
    }
}

/**
 * OK on the fake "app has stopped" screen leaves the protected app as a crash would: it goes to
 * the home screen (a long press on OK returns to the lock instead).
 */
class FakeErrorClickAction(private val activity: LockScreenActivity) : () -> Unit {
    override fun invoke() {
        @Suppress("DEPRECATION")
        activity.onBackPressed()
    }
}
