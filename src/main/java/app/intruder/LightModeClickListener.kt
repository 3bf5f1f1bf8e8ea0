/*
 * Handles a tap on the light-mode row of the theme dialog. It writes index 0 into the IntRef
 * shared with the other row listeners and the Apply handler, then has the host repaint the three
 * rows so that the light row shows as chosen. The theme itself changes only when Apply reads this
 * index in ThemeChoiceClickListener.
 */
package app.intruder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.jvm.internal.Ref

class LightModeClickListener(
    private val selectedItem: Ref.IntRef,
    private val host: BaseFunctionsFragment,
    private val activity: Activity,
    private val lightModeBtn: ConstraintLayout,
    private val darkModeBtn: ConstraintLayout,
    private val systemDefaultBtn: ConstraintLayout,
    private val lightModeText: TextView,
    private val darkModeText: TextView,
    private val systemDefaultText: TextView,
    private val lightModeImg: ImageView,
    private val darkModeImg: ImageView,
    private val systemDefaultImg: ImageView,
    private val tickLight: ImageView,
    private val tickDark: ImageView,
    private val tickSystem: ImageView,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        selectedItem.element = 0

        // The index passed here must match the one just stored, so that the painted row and the
        // index Apply will use agree.
        host.updateTabs(
            activity,
            0,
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
    }
}
