/*
 * Polled while the user is in all-files settings. Once access is granted, it stops the polling
 * executor and starts the intent from createDisguiseIntent with REORDER_TO_FRONT, skipping that if
 * the fragment has no context or no intent results.
 */
package app.permission

import android.content.Intent
import app.dialogs.AppHelper

// Helper class for storage granted callback
class StorageGrantedLauncher(
    private val fragment: BaseVaultFragment
) : () -> Unit {
    override fun invoke() {
        fragment.run {
            if (android.os.Environment.isExternalStorageManager()) {
                scheduler!!.shutdown()
                context?.let { ctx ->
                    AppHelper.createDisguiseIntent(ctx, preferences.tinyDb)
                        ?.addFlags(
                            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        )?.let { startActivity(it) }
                }
            }
        }
    }
}
