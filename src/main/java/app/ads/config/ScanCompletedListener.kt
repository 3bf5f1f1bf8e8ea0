package app.ads.config

import android.media.MediaScannerConnection
import android.net.Uri
import logging.AppLogger

/**
 * Told by the media scanner once a vault path has been rescanned.
 */
class ScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        AppLogger.debug("ScanFile -> $path : $uri")
    }
}
