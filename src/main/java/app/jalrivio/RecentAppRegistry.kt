/*
 * Holds a context, the registered receiver, and the extra key and reason values that
 * RecentAppReceiver compares against.
 */
package app.jalrivio

import android.content.Context

class RecentAppRegistry(context: Context) {
    val context: Context
    var receiver: RecentAppReceiver? = null
    val reasonExtra = "reason"
    val recentAppsValue = "recentapps"
    val homeKeyValue = "homekey"

    init {
        this.context = context
    }
}
