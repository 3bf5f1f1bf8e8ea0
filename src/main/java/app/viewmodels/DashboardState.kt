package app.viewmodels

import storage.TinyDb

/**
 * Dashboard tab state kept across the dashboard's pages: whether the tabs were set up, and the
 * tab titles and icons.
 */
class DashboardState(val tinyDb: TinyDb) {
    var tabsSetup: Boolean = false
    /** Set when the lock themes screen is asked to close (its back button). */
    var closeRequested: Boolean = false
    var tabTitles: List<String> = emptyList()
    var iconRes: List<Int> = emptyList()

    /**
     * Hands the state to [action] when it carries tab titles and icons. The tabs are built by
     * TabSetupLambda, which sets none, so then nothing is handed on.
     */
    suspend fun collect(action: suspend (DashboardState) -> Unit) {
        if (tabTitles.isNotEmpty() && iconRes.size >= tabTitles.size) action(this)
    }
}
