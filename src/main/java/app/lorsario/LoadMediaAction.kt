/*
 * Starts deleting media: when the fragment's adapter holds at least one item, it sets isDeleteMode
 * and runs deleteMediaFileCoroutine in the view model scope on the IO dispatcher.
 */
package app.lorsario

import androidx.lifecycle.viewModelScope
import app.viewmodels.deleteMediaFileCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.example.applocker.ui.vault.hide.HideMediaFragment

class LoadMediaAction(private val fragment: HideMediaFragment) : () -> Unit {
    override operator fun invoke() {
        // A null adapter or empty list skips everything.
        if (fragment.adapter?.mediaList.isNullOrEmpty().not()) {
            fragment.isDeleteMode = true
            fragment.vaultViewModel.viewModelScope.launch(Dispatchers.IO) {
                deleteMediaFileCoroutine(fragment.vaultViewModel, fragment.mediaType)
            }
        }
    }
}
