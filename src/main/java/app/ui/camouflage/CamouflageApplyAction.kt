/*
 * Applies the icon disguise chosen in IconCamouflageFragment when it is invoked as a no-argument
 * function. It first saves the chosen alias, position and app name to tinyDb, then reposts
 * notification 2 while ForegroundService runs. Next it switches the launcher entry by disabling
 * every listed alias and then enabling the chosen one. Last, it records the applied position on
 * the fragment and shows a notice saying whether the app is now disguised or back to its original
 * icon.
 */
package app.ui.camouflage

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

import app.dialogs.buildDisguiseNotification
import app.dialogs.isServiceRunning
import app.dialogs.showDisguiseNotification
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.features.icon_camouflage.IconCamouflageFragment
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

class CamouflageApplyAction(private val fragment: IconCamouflageFragment) : () -> Unit {

    override fun invoke() {

        val context: Context? = fragment.activity
        val aliasName = fragment.aliasName
        val appName = fragment.appName
        // These values are stored before buildDisguiseNotification is handed tinyDb below, so the
        // rebuilt notification is built after the new choice is saved.
        fragment.tinyDb.putString("disguise_icon_alias", aliasName)
        fragment.tinyDb.putInt("disguise_icon_alias_position", fragment.selectedPosition)
        fragment.tinyDb.putString("disguise_icon_alias_APP_NAME", appName)
        fragment.context?.let { ctx ->
            val notification = buildDisguiseNotification(ctx, fragment.tinyDb)
            val notificationManager = NotificationManagerCompat.from(ctx)
            val act = fragment.activity
            if (act != null && ContextCompat.checkSelfPermission(ctx, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                if (act.isServiceRunning(ForegroundService::class.java)) {
                    // Posting under the same id 2 replaces any notification already shown with
                    // that id instead of adding a second one.
                    notificationManager.notify(2, notification)
                }
            }
        }
        // Index 0 is the original MainActivity. Any launcher component left out of this list keeps
        // its current enabled state when another alias is chosen.
        val aliasList = listOf(
            "com.example.applocker.ui.activity.MainActivity",
            "com.example.applocker.MainActivityAlias1",
            "com.example.applocker.MainActivityAlias2",
            "com.example.applocker.MainActivityAlias3",
            "com.example.applocker.MainActivityAlias4",
            "com.example.applocker.MainActivityAlias5",
            "com.example.applocker.MainActivityAlias6",
            "com.example.applocker.MainActivityAlias7"
        )

        // With no attached activity, no alias is switched and appliedPosition is not updated, even
        // though the choice was already saved to tinyDb above.
        context?.let { ctx ->
            val pm: PackageManager = ctx.packageManager

            // Disable every launcher alias, then enable only the chosen one.
            aliasList.forEach { alias ->
                pm.setComponentEnabledSetting(
                    ComponentName(ctx, alias),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }


            // This must come after the loop, because the chosen alias is also in the list and is
            // disabled there first. DONT_KILL_APP keeps the process alive while the launcher
            // entries change.
            pm.setComponentEnabledSetting(
                ComponentName(ctx, aliasName),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )

            fragment.appliedPosition = fragment.selectedPosition
            fragment.updateSetDefaultButton(fragment.appliedPosition)

            fragment.context?.let {
                // Position 0 counts as the original icon. For example, selecting position 3 shows
                // "disguised as appName" with the icon from iconItems[3].
                if (fragment.selectedPosition != 0) {
                    showDisguiseNotification(
                        it, fragment.tinyDb, fragment.getString(R.string.your_app_has_been_disguised_as, appName), fragment.iconItems[fragment.selectedPosition].iconRes
                    )
                } else {
                    showDisguiseNotification(
                        it, fragment.tinyDb, fragment.getString(R.string.your_app_has_been_changed_back_to_the_original), fragment.iconItems[fragment.selectedPosition].iconRes
                    )
                }
            }

        }

    }

}
