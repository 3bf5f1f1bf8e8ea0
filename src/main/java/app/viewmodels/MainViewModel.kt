package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdsHelper
import app.ads.config.Repository
import logging.AppLogger
import com.example.applocker.data.entities.Apps
import com.example.applocker.data.entities.Images
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel(var repository: Repository) : ViewModel() {
    /** The shared app state is the repository itself (callers pass it where a Repository is taken). */
    val appState: Repository get() = repository
    /** The settings screens' shared flags (isRatingDialog) live on the repository too. */
    val settings: Repository get() = repository
    /** Posted by MainActivity's inset listener once navBarHeight holds the inset. */
    val navBarHeightUpdated = MutableLiveData<Boolean>()
    var interstitialAd: InterstitialAd? = null
    var emptyState = MutableLiveData<Boolean>()
    var tabMoved = MutableLiveData<Boolean>()
    val adLoaded = MutableLiveData<Boolean>()
    var adVisible = MutableLiveData<Boolean>()
    var adShown = MutableLiveData<Boolean>()
    var images: java.util.ArrayList<Images> = ArrayList<Images>()
    var currentTitle: String = ""
    /** Dashboard tab state shared by the dashboard and its pages. */
    val state = DashboardState(repository.tinyDb)
    /** Set when the user switches to the locked-apps tab. */
    val tabSwitchEvent = MutableLiveData<Boolean>()

    /**
     * Drops the repository's reference to the secondary native ad once this view model is cleared.
     */
    override fun onCleared() {
        repository.nativeAdSecondary = null
        AppLogger.instance.log("checkAD -> cleared viewModel")
    }

    /**
     * Returns the DAO's LiveData as it is. The ad flags are set from the value it holds at call
     * time, not from later updates.
     */
    fun loadApps(interstitial: Boolean): LiveData<List<Apps>> {
        val list = repository.dao.observeLockedApps(interstitial)
        // Record whether the currently loaded list is empty for this mode
        if (interstitial) {
            AdsHelper.interstitialEnabled = !list.value.isNullOrEmpty()
        } else {
            AdsHelper.adsEnabled = !list.value.isNullOrEmpty()
        }

        return list
    }


    fun moveTab(pkgName: String) {
        AppLogger.instance.log("MoveTab, moveTabLayout function main")
        // Stored before posting, so tabMoved observers read the new package.
        repository.lastQuery = pkgName
        // postValue can be called from any thread. Observers get it later on the main thread.
        tabMoved.postValue(true)
    }

    /**
     * Deletes the intruder photo's Images row (by its path). Suspends on the caller's dispatcher; a
     * null path deletes nothing.
     */
    suspend fun clearPackageData(path: String?) {
        path?.let { repository.dao.deleteAppByPackage(it) }
    }

    /**
     * Runs on IO without waiting, so callers get no completion or error signal.
     */
    fun updateAppNotification(packageName: String, status: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { repository.dao.setAppLocked(packageName, status) }
    }

    fun updateAppStatus(packageName: String, status: Boolean) {
        viewModelScope.launch(Dispatchers.IO) { repository.updateAppsStatus(packageName, status) }
    }

    /** Saves one app's screen control (Apps.appScreenSettings..screenRotationChoice) on IO. */
    fun updateAppScreenData(packageName: String, screenSettings: Boolean, keepScreenOn: Boolean, brightnessOn: Boolean, brightnessValue: Int, rotationOn: Boolean, rotationChoice: Int) {
        viewModelScope.launch(Dispatchers.IO) { updateAppScreenDataCoroutine(this@MainViewModel, packageName, keepScreenOn, brightnessOn, screenSettings, brightnessValue, rotationOn, rotationChoice) }
    }
}
