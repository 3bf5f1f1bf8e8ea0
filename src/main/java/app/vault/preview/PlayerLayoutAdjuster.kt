/*
 * Moves the player's top overlay, bottom divider and bottom overlay by setting their
 * ConstraintLayout margins. The margins depend on orientation and on whether the layout is wide or
 * the fragment is compact. A wide layout pushes the bars almost off screen, 5 px short of the
 * screen size. Compact collapses them to 0 or 1 px. If neither applies, the margins stay as they
 * are.
 */
package app.vault.preview

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import androidx.constraintlayout.widget.ConstraintLayout
import logging.AppLogger
import com.example.applocker.ui.activity.MainActivity
import com.example.applocker.ui.vault.preview.PlayerFragment

internal class PlayerLayoutAdjuster(
    private val fragment: PlayerFragment,
    private val wide: Boolean,
) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        // This cast sits outside the try, so a non-MainActivity throws ClassCastException to the
        // caller.
        activity as MainActivity
        try {
            val binding = fragment.binding
            // A null binding or view makes these casts throw, and the catch below logs it.
            val bottomOverlay = binding?.overlayBottom?.layoutParams as ConstraintLayout.LayoutParams
            val dividerParams = binding?.bottomDivider?.layoutParams as ConstraintLayout.LayoutParams
            val topParams = binding?.overlayTop?.layoutParams as ConstraintLayout.LayoutParams

            // Portrait, wide, screenHeight 1920: the bottom overlay's topMargin becomes 1915.
            if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (wide) {
                    topParams.rightMargin = 0
                    // The divider offset is applied only above API 25 (N_MR1) or on the NEM-L21
                    // model.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 || Build.MODEL == "NEM-L21") {
                        dividerParams.bottomMargin = fragment.layoutInfo().screenWidth - 5
                    }
                    bottomOverlay.topMargin = fragment.layoutInfo().screenHeight - 5
                } else if (fragment.isCompact) {
                    topParams.rightMargin = 0
                    dividerParams.bottomMargin = 1
                    bottomOverlay.topMargin = 1
                }
            } else if (wide) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 || Build.MODEL == "NEM-L21") {
                    topParams.rightMargin = fragment.layoutInfo().screenWidth - 5
                }
                dividerParams.bottomMargin = 0
                bottomOverlay.topMargin = fragment.layoutInfo().screenHeight - 5
            } else if (fragment.isCompact) {
                topParams.rightMargin = 1
                dividerParams.bottomMargin = 0
                bottomOverlay.topMargin = 1
            }

            // Margin changes on LayoutParams take effect only after the views are laid out again.
            binding?.leftPanel?.requestLayout()
            binding?.overlayBottom?.requestLayout()
            binding?.bottomDivider?.requestLayout()
        } catch (exception: Exception) {
            AppLogger.logger.error("AppFBD : Exception $exception")
        }
    }
}
