/*
 * Builds and shows the theme picker dialog for MainSettingFragment. It inflates the layout, looks
 * up the three rows with their text, image and tick views, derives the starting index from
 * appState.themeMode and paints the rows for that index. A single Ref.IntRef is shared by the
 * Apply listener and the three row listeners: the rows write 0, 1 or 2 and repaint, and Apply
 * reads the last value and applies it. Cancel goes to LockInfoCancelListener.
 */
package app.intruder

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.passwordsetting.LockInfoCancelListener
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.settings.MainSettingFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.jvm.internal.Ref

class ThemeDialogLauncher(private val host: MainSettingFragment) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // A new IntRef is created each time the dialog opens, starting at 0, so a selection never
        // carries over from an earlier opening.
        val selectedItem = Ref.IntRef()


        // The layout is inflated with a null parent because the view is handed to the dialog
        // builder below rather than to a container.
        val dialogView = host.layoutInflater.inflate(R.layout.dialog_theme_view, null)
        val lightModeBtn: ConstraintLayout = dialogView.findViewById(R.id.light_mode_btn)
        val darkModeBtn: ConstraintLayout = dialogView.findViewById(R.id.dark_mode_btn)
        val systemDefaultBtn: ConstraintLayout = dialogView.findViewById(R.id.system_default_btn)


        val lightModeText: TextView = dialogView.findViewById(R.id.text_light_mode_btn)
        val darkModeText: TextView = dialogView.findViewById(R.id.text_dark_mode_btn)
        val systemDefaultText: TextView = dialogView.findViewById(R.id.text_system_default_btn)


        val lightModeImg: ImageView = dialogView.findViewById(R.id.img_light_mode_btn)
        val darkModeImg: ImageView = dialogView.findViewById(R.id.img_dark_mode_btn)
        val systemDefaultImg: ImageView = dialogView.findViewById(R.id.img_system_default_btn)

        val tickLight: ImageView = dialogView.findViewById(R.id.tickIndicatorLight)
        val tickDark: ImageView = dialogView.findViewById(R.id.tickIndicatorDark)
        val tickSystem: ImageView = dialogView.findViewById(R.id.tickIndicatorSystem)


        // Below Android Q the system-default row is removed from the layout so that it cannot be
        // tapped. The element can still start at 2 if themeMode already holds "System default".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            systemDefaultBtn.visibility = View.GONE
        }

        // If themeMode matches none of the three strings, the element keeps its default of 0, so
        // the light row is painted as chosen and an Apply without any tap takes the light branch.
        if (host.viewModel.appState.themeMode.toString() == "Light mode") {
            selectedItem.element = 0
        } else if (host.viewModel.appState.themeMode.toString() == "Dark mode") {
            selectedItem.element = 1
        } else if (host.viewModel.appState.themeMode.toString() == "System default") {
            selectedItem.element = 2
        }

        // This paints the initial selection before the dialog appears; the row listeners and Apply
        // later call the same updateTabs with their own index.
        host.updateTabs(
            activity,
            selectedItem.element,
            lightModeBtn,
            darkModeBtn,
            systemDefaultBtn,
            lightModeImg,
            darkModeImg,
            systemDefaultImg,
            tickLight,
            tickDark,
            tickSystem
        )


        val builder = MaterialAlertDialogBuilder(activity).setView(dialogView)
        // Back presses and outside taps are ignored, so the dialog ends only through Apply or
        // Cancel.
        builder.setCancelable(false)
        // The Apply listener holds the same IntRef instance, so it sees every later write from the
        // row listeners.
        builder.setPositiveButton(
            activity.getString(R.string.apply),
            ThemeChoiceClickListener(
                selectedItem,
                host,
                activity,
                lightModeBtn,
                darkModeBtn,
                systemDefaultBtn,
                lightModeText,
                darkModeText,
                systemDefaultText,
                lightModeImg,
                darkModeImg,
                systemDefaultImg,
                tickLight,
                tickDark,
                tickSystem
            )
        )

        builder.setNegativeButton(
            activity.getString(R.string.cancel),
            LockInfoCancelListener()
        )


        // Show the dialog
        builder.create().show()
        // Each row listener writes its own fixed index into the shared IntRef (light 0, dark 1,
        // system 2) and repaints; none of them applies a theme.
        lightModeBtn.setOnClickListener(
            LightModeClickListener(
                selectedItem,
                host,
                activity,
                lightModeBtn,
                darkModeBtn,
                systemDefaultBtn,
                lightModeText,
                darkModeText,
                systemDefaultText,
                lightModeImg,
                darkModeImg,
                systemDefaultImg,
                tickLight,
                tickDark,
                tickSystem
            )
        )

        darkModeBtn.setOnClickListener(
            DarkModeClickListener(
                selectedItem,
                host,
                activity,
                lightModeBtn,
                darkModeBtn,
                systemDefaultBtn,
                lightModeText,
                darkModeText,
                systemDefaultText,
                lightModeImg,
                darkModeImg,
                systemDefaultImg,
                tickLight,
                tickDark,
                tickSystem
            )
        )

        systemDefaultBtn.setOnClickListener(
            SystemDefaultClickListener(
                selectedItem,
                host,
                activity,
                lightModeBtn,
                darkModeBtn,
                systemDefaultBtn,
                lightModeText,
                darkModeText,
                systemDefaultText,
                lightModeImg,
                darkModeImg,
                systemDefaultImg,
                tickLight,
                tickDark,
                tickSystem
            )
        )

    }
}
