package app.dialogs

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Reports whether the keyboard is shown: true when the root view is more than
 * 100dp taller than the observed layout.
 */
internal class KeyboardVisibilityListener(
    private val context: Context,
    rootView: ConstraintLayout,
    private val callback: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    private val rootView: View = rootView
    override fun onGlobalLayout() {
        val heightDiff = rootView.rootView.height - rootView.height
        // The threshold is 100dp in pixels; at density 2.75 that is 275px. The callback fires on
        // every layout pass, not only when visibility changes.
        if (heightDiff > (100 * context.resources.displayMetrics.density).toInt()) {
            callback.invoke(true) // keyboard visible
        } else {
            callback.invoke(false)// keyboard hidden
        }
    }
}
