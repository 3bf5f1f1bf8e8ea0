package app.jalrivio

/**
 * Told by RecentAppReceiver when the recent-apps button or the home key closes the system dialogs.
 */
interface RecentAppListener {
    fun onRecentAppPressed()

    fun onHomePressed()
}
