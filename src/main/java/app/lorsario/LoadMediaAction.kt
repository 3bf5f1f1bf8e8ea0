package app.lorsario

import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import app.coroutines.Dispatchers
import app.viewmodels.DeleteMediaFileCoroutine
import com.example.applocker.ui.vault.hide.HideMediaFragment

class LoadMediaAction(private val fragment: HideMediaFragment) : () -> Unit {
    override operator fun invoke() {
        // With an empty or null list, isDeleteMode is left unchanged.
        if (fragment.adapter?.mediaList.isNullOrEmpty().not()) {
            // Set before launching, so the flag is already true when DeleteMediaFileCoroutine
            // runs.
            fragment.isDeleteMode = true
            CoroutineLauncher.launch(
                viewModelScope = fragment.vaultViewModel.viewModelScope,
                dispatcher = Dispatchers.IO,
                coroutineAction = DeleteMediaFileCoroutine(fragment.vaultViewModel, fragment.mediaType),
            )
        }
    }
}
