/*
 * Applies a chosen language. It records the choice on the selection, saves the index and name,
 * switches the activity locale, and then marks the language screen as shown and navigates up.
 */
package app.ui.language

import android.app.Activity
import app.dialogs.withFragmentActivity
import logging.AppLogger
import com.example.applocker.ui.fragments.languageScreen.LanguageSelection
import com.example.applocker.utility.locale.LocaleHelper

class LanguageChangeListener(
    private val selection: LanguageSelection,
    private val activity: Activity
) : LanguageChangeCallback {
    override fun onLanguageSelected(code: String, languageName: String) {
        AppLogger.d("AppRemote InterfaceLanguage : $code")
        // Both fields end up holding the code, not the display name; the display name is only
        // saved under mLanguage.
        selection.selectedLanguageName = code
        selection.selectedLanguage = selection.selectedLanguageName
        selection.languageStore?.putInt("checkedLanguage", selection.selectedIndex)
        selection.languageStore?.putString("mLanguage", languageName)
        LocaleHelper.setLocale(activity, selection.selectedLanguage!!)

        try {
            selection.withFragmentActivity(LanguageShownHandler(selection))
        } catch (_: Exception) {
        }
    }
}
