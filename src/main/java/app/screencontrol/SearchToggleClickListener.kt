/*
 * Opens search mode on the settings screen. It sets isSearching, asks focusEditTextDelayed to
 * focus the search field, shows the clear icon and hides the title.
 */
package app.screencontrol

import android.view.View
import com.example.applocker.ui.features.screenControl.AppScreenSettings
import databinding.AppScreenSettingsBinding
import utils.focusEditTextDelayed

class SearchToggleClickListener(
    val screen: AppScreenSettings, val binding: AppScreenSettingsBinding): View.OnClickListener {
    override fun onClick(p0: View) {
        val self = screen
        val views = binding
        AppScreenSettings.INITIAL_STATE
        val ctx = self
        ctx.isSearching = true
        val editText = views.searchView
        focusEditTextDelayed(editText)
        views.clearIcon.visibility = View.VISIBLE
        // GONE rather than INVISIBLE, so the title takes no layout space while searching.
        views.titleText.visibility = View.GONE
    }
}
