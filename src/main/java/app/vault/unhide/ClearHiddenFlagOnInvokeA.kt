/*
 * Each call sets isPrimaryAdLoaded on the fragment's repository to false and does nothing else.
 */
package app.vault.unhide

import com.example.applocker.ui.vault.unHide.UnHideMediaFragment

class ClearHiddenFlagOnInvokeA(
    private val fragment: UnHideMediaFragment
) : () -> Unit {

    override fun invoke() {
        fragment.repository.isPrimaryAdLoaded = false
    }
}
