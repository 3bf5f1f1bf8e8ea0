package app.permission2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import com.example.applocker.ui.settings.MainSettingFragment

/**
 * One listener serves two screens; mode decides how host and target are cast, so a mismatched pair
 * throws ClassCastException on the first click.
 */
class PermissionClickListener(
    val host: Fragment,
    val target: KeyEvent.Callback,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Mode 0 expects the permission sheet as host and a View as target.
                val fragment = host as PermissionBottomSheetFragment
                val view = target as View

                fragment.preferences.isSplashEnabled = true
                view.post { fragment.withFragmentActivity(PermissionBottomSheetFragment.OverlayPermissionRequest(view, fragment)) }
                return
            }

        }
        // Every mode other than 0 expects the settings fragment as host and an Activity as target.
        val fragment = host as MainSettingFragment
        val activity = target as Activity

        // Ignore repeated clicks within the fragment's click interval
        if (SystemClock.elapsedRealtime() - fragment.lastCheckTime > fragment.checkIntervalMs) {
            fragment.lastCheckTime = SystemClock.elapsedRealtime()
            AppHelper.logP01MarketEvent(
                "Setting_manage_premium_click_99",
                "Setting_manage_premium_click_99"
            )
            // The subscriptions page opens only when the "removeAds" flag is set; otherwise the
            // click only logs the event.
            if (fragment.tinyDb.getBoolean("removeAds")) {
                try {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/account/subscriptions?sku=annual_sub&package=${activity.packageName}")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // If no installed app can handle the link, a toast is shown and the click does
                    // nothing else.
                    Toast.makeText(activity, "Can't open subscription account", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }
}
