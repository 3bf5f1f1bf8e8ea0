package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.config.VaultRepository
import app.ads.config.getFolderFiles
import app.ads.config.hideFile
import app.vault.VaultResult
import com.example.applocker.data.entities.MediaDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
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
    /** The state without nulls, as the preview and the picker collect it. */
    val vaultState get() = loadState.filterNotNull()

    /** The vault's tab-hiding flag; VaultFragment clears it on pause. */
    val hideTabs = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()

    var mutablePhotos: MutableLiveData<List<MediaDetail?>?> = MutableLiveData()
    /**
     * Read-only view of mutablePhotos. Observers see each postValue made on it.
     */
    val photos: LiveData<List<MediaDetail?>?> = mutablePhotos

    var mutableVideos: MutableLiveData<List<MediaDetail?>?> = MutableLiveData()
    val videos: LiveData<List<MediaDetail?>?> = mutableVideos

    /**
     * The lists last loaded from the vault, the same objects the repository's unhide and delete read
     * (they act on the entries marked isSelected).
     */
    val mediaState = MediaState()

    inner class MediaState {
        val allHiddenImages: List<MediaDetail>? get() = repository.imageDetails
        val allHiddenVideos: List<MediaDetail>? get() = repository.videoDetails
        var isTransforming = false
    }

    fun getHideDbPhoto() {
        viewModelScope.launch(Dispatchers.IO) { getHideDbPhotoCoroutine(this@VaultViewModel) }
    }

    fun getAllVideos() {
        viewModelScope.launch(Dispatchers.IO) { getHideDbVideoCoroutine(this@VaultViewModel) }
    }

    /** Moves one hidden item back to its original path; the result is posted to [loadState]. */
    fun unHideMedia(item: MediaDetail) {
        viewModelScope.launch(Dispatchers.IO) {
            loadState.value = VaultResult.Empty
            loadState.value = repository.unHideSinglePhotoFile(item)
        }
    }

    /** The files of one album of the phone's media store; the picker's hide acts on the same list. */
    fun loadFolderFiles(folder: String, type: String): Flow<List<MediaDetail>?> = flow { getFolderFiles(repository, folder, type, this) }

    /** Moves the picked files into the vault; each progress step is posted to [loadState]. */
    suspend fun hideSelectedMedia() = repository.hideFile { loadState.value = it }

    /** True when the hidden file was deleted and its row dropped. */
    suspend fun deleteFile(item: MediaDetail): Boolean = deleteFileCoroutine(this, item)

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
