package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.config.Repository
import com.example.applocker.data.entities.Apps
import kotlinx.coroutines.launch

class LockerViewModel(var repository: Repository) : ViewModel() {
    val appsLiveData: MutableLiveData<List<Apps>> = MutableLiveData()

    /**
     * Exact package names that lockerGetAllApps marks as locked. Any other app is reported
     * unlocked.
     */
    val defaultLockedPackages: List<String> = listOf(
        "com.whatsapp",
        "com.facebook.katana",
        "com.google.android.apps.photos",
        "com.google.android.youtube"
    )

    /** Loads the tutorial's app list into appsLiveData (see lockerGetAllApps). */
    fun getAppsFromDb() {
        viewModelScope.launch { lockerGetAllApps(this@LockerViewModel) }
    }

    /** Stores the lock state of each app in [apps]. */
    fun updateLockStatus(apps: List<Apps>?) {
        viewModelScope.launch { updateLockStatusCoroutine(this@LockerViewModel, apps) }
    }
}
