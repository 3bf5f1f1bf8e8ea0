package helper

import android.content.Context

/**
 * Held by the lock service while it runs; the foreground-app poller only reports packages while
 * a helper is present.
 */
class AppLockHelper(val context: Context)
