package app.dialogs

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.jvm.internal.Ref
import logging.AppLogger

/**
 * Stores the status bar and navigation bar heights taken from the window insets,
 * reports them to [callback] and consumes the insets.
 */
internal class SystemBarInsetsListener(
    private val statusBarHeight: Ref.IntRef,
    private val navigationBarHeight: Ref.IntRef,
    private val callback: ((Int, Int) -> Unit)
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val statusHeight = statusInsets.top
        // Only positive heights are stored, so a pass that reports zero keeps the last known
        // value.
        if (statusHeight > 0) statusBarHeight.element = statusHeight

        val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val navHeight = navInsets.bottom
        if (navHeight > 0) navigationBarHeight.element = navHeight

        // Runs on every pass with the stored values, even when this pass reported zero.
        callback.invoke(statusBarHeight.element, navigationBarHeight.element)
        AppLogger.logger.log("systemBarHeightCheck : navbarHeight 2 " + navigationBarHeight.element)
        return WindowInsetsCompat.CONSUMED
        }
}

/** Reports the status bar and navigation bar heights to [callback] each time insets reach this view. */
fun View.doOnSystemBarInsets(callback: (Int, Int) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this, SystemBarInsetsListener(Ref.IntRef(), Ref.IntRef(), callback))
}
