/*
 * Shares the adapter's selected media files in one ACTION_SEND_MULTIPLE chooser after logging a
 * photo or video analytics event. Each kept file becomes a content Uri through FileProvider with a
 * fixed authority, and the Uri list goes in EXTRA_STREAM with read permission granted to the
 * receiving app. Failures while building or launching the intent are logged and swallowed.
 */
package app.lorsario

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.TransactionTooLargeException
import androidx.core.content.FileProvider
import app.dialogs.AppHelper
import app.gallery.MediaAdapter
import logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.hide.HideMediaFragment
import java.io.File

class ShareMultipleAction(
    private val fragment: HideMediaFragment,
    private val adapter: MediaAdapter,
) : (Activity) -> Unit {
    override operator fun invoke(act: Activity) {
        if (fragment.mediaType == "Image") {
            AppHelper.logP01MarketEvent("Protected_vault_photo_share_click_99", "Protected_vault_photo_share_click_99")
        } else {
            AppHelper.logP01MarketEvent("Protected_vault_video_share_click_99", "Protected_vault_video_share_click_99")
        }
        val selectedMediaList = adapter.mediaList
        try {
            val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            // The wildcard MIME type lets images and videos travel in the same share.
            shareIntent.type = "*/*"
            val imageUris = ArrayList<Uri?>()
            selectedMediaList?.forEach { dto ->
                // Only selected items outside "/data/" paths are shared
                if (dto.destinationPath?.contains("/data/") != true && dto.isSelected)
                    // getUriForFile throws IllegalArgumentException for a path outside the
                    // provider's configured roots; the catch below logs it and drops the whole
                    // share.
                    imageUris.add(FileProvider.getUriForFile(act, "com.example.applocker.provider", File(dto.destinationPath.toString())))

            }
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.app_name))
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUris)
            // An empty Uri list still opens the chooser.
            fragment.startActivity(Intent.createChooser(shareIntent, ""))
        } catch (e: TransactionTooLargeException) {
            AppLogger.log("shareMultipleFiles : TransactionTooLargeException $e")
        } catch (e: IllegalArgumentException) {
            AppLogger.log("shareMultipleFiles : IllegalArgumentException $e")
        } catch (e: Exception) {
            AppLogger.log("shareMultipleFiles : Exception $e")
        }
    }
}
