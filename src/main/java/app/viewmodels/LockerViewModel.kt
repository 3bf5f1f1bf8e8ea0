package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads.config.Repository
import com.example.applocker.data.entities.Apps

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
}
