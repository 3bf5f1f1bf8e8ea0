/*
 * Unhides the fragment's media when storage permissions are granted: it logs a photo or video
 * analytics event pair and, if the adapter list is not empty, runs unhideMediaCoroutine in the
 * view model scope on the IO dispatcher. Without permission it only shows a permission-required
 * toast.
 */
package app.lorsario

import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.dialogs.ActivityUtils
import app.dialogs.AppHelper
import app.viewmodels.unhideMediaCoroutine
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.vault.hide.HideMediaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UnhideClickListener(private val fragment: HideMediaFragment) : (Activity) -> Unit {
    override operator fun invoke(act: Activity) {
        if (ActivityUtils.hasStoragePermissions(act)) {
            // Any mediaType other than "Image" logs the video events.
            if (fragment.mediaType == "Image") {
                AppHelper.logMarketEvent("M_vault_photo_unhide_button_click", "M_vault_photo_unhide_button_click")
                AppHelper.logP01MarketEvent("Protected_vault_photo_unhide_click_99", "Protected_vault_photo_unhide_click_99")
            } else {
                AppHelper.logMarketEvent("M_vault_video_unhide_button_click", "M_vault_video_unhide_button_click")
                AppHelper.logP01MarketEvent("Protected_vault_video_unhide_click_99", "Protected_vault_video_unhide_click_99")
            }
            // Events are logged even when the list is empty or the adapter is null; only the
            // coroutine launch is skipped.
            if (fragment.adapter?.mediaList.isNullOrEmpty().not())
                fragment.vaultViewModel.viewModelScope.launch(Dispatchers.IO) {
                    unhideMediaCoroutine(fragment.vaultViewModel, fragment.mediaType)
                }
        } else {
            AppHelper.showToast(act, fragment.resources.getString(R.string.permission_required))
        }
    }
}
