package utils

import android.app.Activity
import android.widget.TextView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.remoteConfig.AppUpdateData
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Shows the flexible-update sheet: the new version and its "what's new" lines in [language]
 * (English when that language has none). "Update" dismisses the sheet and runs [onUpdate].
 */
fun Activity.populateAndShowBottomSheetForAppUpdate(
    appUpdateData: AppUpdateData?,
    language: String,
    onUpdate: () -> Unit
) {
    if (isFinishing) return
    val dialog = BottomSheetDialog(this)
    dialog.setContentView(R.layout.bottom_sheet_app_update)
    appUpdateData?.let { data ->
        dialog.findViewById<TextView>(R.id.updateVersion)?.text = data.versionName
        // WhatsNew holds one list per language code; its getters are named get<Code>.
        val lines = runCatching { whatsNewLines(data, language) }.getOrNull() ?: data.whatsNew.en
        dialog.findViewById<TextView>(R.id.updateWhatsNew)?.text = lines.joinToString("\n") { "• $it" }
    }
    dialog.findViewById<TextView>(R.id.updateLater)?.setOnClickListener { dialog.dismiss() }
    dialog.findViewById<TextView>(R.id.updateNow)?.setOnClickListener {
        dialog.dismiss()
        onUpdate()
    }
    dialog.show()
}

@Suppress("UNCHECKED_CAST")
private fun whatsNewLines(data: AppUpdateData, language: String): List<String>? {
    val getter = "get" + language.replaceFirstChar { it.uppercase() }
    return data.whatsNew.javaClass.getMethod(getter).invoke(data.whatsNew) as List<String>?
}
