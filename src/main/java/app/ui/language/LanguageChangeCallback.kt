/*
 * Single-method callback reporting a chosen language code and its display name.
 */
package app.ui.language

fun interface LanguageChangeCallback {
    fun onLanguageSelected(code: String, languageName: String)
}
