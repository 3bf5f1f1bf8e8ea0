/*
 * Invoking it writes false to the fragment repository's isPrimaryAdLoaded and has no other effect.
 */
package app.vault.unhide

import com.example.applocker.ui.vault.unHide.UnHideMediaFragment

class ClearHiddenFlagOnInvokeC(
    private val fragment: UnHideMediaFragment
) : () -> Unit {

    override fun invoke() {
        fragment.repository.isPrimaryAdLoaded = false
    }
}
