package app.dialogs

import android.view.View
import kotlin.jvm.internal.Ref
import app.logging.AppLogger
import lifecycle.observers.a0_2
import lifecycle.observers.t1

/**
 * Stores the status bar and navigation bar heights taken from the window insets,
 * reports them to [callback] and consumes the insets.
 */
internal class SystemBarInsetsListener(
    private val statusBarHeight: Ref.IntRef,
    private val navigationBarHeight: Ref.IntRef,
    private val callback: ((Int, Int) -> Unit)
) : a0_2 {

    override fun a(v: View, insets: t1): t1 {
        val statusInsets = insets.a(1)
        val statusHeight = statusInsets.b
        // Only positive heights are stored, so a pass that reports zero keeps the last known
        // value.
        if (statusHeight > 0) statusBarHeight.element = statusHeight

        val navInsets = insets.a(2)
        val navHeight = navInsets.d
        if (navHeight > 0) navigationBarHeight.element = navHeight

        // Runs on every pass with the stored values, even when this pass reported zero.
        callback.invoke(statusBarHeight.element, navigationBarHeight.element)
        AppLogger.logger.log("systemBarHeightCheck : navbarHeight 2 " + navigationBarHeight.element)
        return t1.b
        }
}
