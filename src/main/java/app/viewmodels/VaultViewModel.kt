package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.config.VaultRepository
import app.vault.VaultResult
import com.example.applocker.data.entities.MediaDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VaultViewModel(var repository: VaultRepository) : ViewModel() {
    /**
     * Starts as Idle. The type allows null, but the shown code never sets it.
     */
    val loadState = MutableStateFlow<VaultResult?>(VaultResult.Idle)
    /**
     * The same StateFlow instance, not a copy.
     */
    val loadStateFlow = loadState

    /**
     * Puts the state back to Idle, so a finished result is not shown again.
     */
    fun resetLoadState() {
        loadState.value = VaultResult.Idle
    }
    val isLoading = MutableLiveData<Boolean>()

    var mutablePhotos: MutableLiveData<List<MediaDetail?>?> = MutableLiveData()
    /**
     * Read-only view of mutablePhotos. Observers see each postValue made on it.
     */
    val photos: LiveData<List<MediaDetail?>?> = mutablePhotos

    var mutableVideos: MutableLiveData<List<MediaDetail?>?> = MutableLiveData()
    val videos: LiveData<List<MediaDetail?>?> = mutableVideos

    /**
     * Runs on IO. Callers get no completion signal.
     */
    fun copyDbToInternal() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.loadDataExternalDb()
        }
    }

    override fun onCleared() {
        viewModelScope.cancel()
    }
}
