package app.ads.config

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.data.dao.AppDao
import storage.TinyDb
import app.locker.popup.PopupWindowView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ads.model.AdConfigExperiment
import com.example.applocker.data.entities.Apps
import com.example.applocker.data.entities.Password
import com.example.applocker.data.remoteConfig.AdConfigData
import com.example.applocker.data.remoteConfig.AppUpdateData
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.dialogs.isNetworkConnected
import com.example.applocker.mvvm.remote_config.RemoteConfigModel
import com.google.gson.Gson
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds shared ad, consent and update state as plain mutable fields, with no synchronization.
 */
class Repository(
    val dao: AppDao,
    private val context: Context,
    val tinyDb: TinyDb,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    val consentInformation: ConsentInformation
){
    var isPrimaryAdLoaded = false
    var isSecondaryAdLoaded = false

    var interstitialAdPrimary:InterstitialAd? =null
    var interstitialAdSecondary:InterstitialAd? =null
    var interstitialAdTertiary:InterstitialAd? =null
    var interstitialAdQuaternary:InterstitialAd? =null


    var isInterstitialShowing = false
    var interstitialAdPending: InterstitialAd? = null
    var appOpenAdManager: PopupWindowView? = null
    /** The overlay lock window; the same object as appOpenAdManager. */
    var popupWindow: PopupWindowView?
        get() = appOpenAdManager
        set(value) { appOpenAdManager = value }
    /** Commands for the overlay lock window ("close", "fingerprintCommand", ...). */
    val configFlow = MutableSharedFlow<String>()
    /** The app's settings store; the same object as tinyDb. */
    val preferences: TinyDb get() = tinyDb
    var isAdConsentGiven = false
    var isUpdateChecked = false
    var appUpdateData: AppUpdateData? = null

    var nativeAdPrimary: NativeAd? = null
    var adViewPrimary: AdView? = null

    var nativeAdSecondary: NativeAd? = null

    var isBannerEnabled = false
    var isNativeEnabled = false
    var isRewardEnabled = false
    var isSplashEnabled = false
    var isExperimentActive = false
    var isAdLoadPending = false

    var adViewSecondary: AdView? = null
    var nativeAdTertiary: NativeAd? = null

    /** The vault screens' name for fragmentBackPressed (set on their back press and hide button). */
    var isRemoteConfigFetched: Boolean
        get() = fragmentBackPressed
        set(value) { fragmentBackPressed = value }
    var isConsentRequired = false
    var isFirstLaunch = true
    var lastQuery: String = ""
    var lastIndex: Int = -1
    var isLockedByDefault = true

    var retryCount = 1
    var maxRetries = 1

    /**
     * Capacity 0 makes a rendezvous channel, so a send suspends until a receiver takes the value.
     */
    var config: Channel<Any> = Channel(0)

    init {
        Channel<Any>(0)
        context.resources.getStringArray(R.array.customAppsList)
    }

    var adConfigLiveDataPrimary = MutableLiveData<AdConfigData?>()
    var adConfigLiveDataSecondary = MutableLiveData<AdConfigData?>()
    var adConfigLiveDataTertiary = MutableLiveData<AdConfigData?>()

    init {
        MutableLiveData<AdConfigData>()
    }

    var isDataLoaded = true
    /** Navigation-bar inset height, written by MainActivity's inset listener. */
    var navBarHeight = 0
    var lockOpen = false
    var isPermissionRequested = false
    var isPermissionFlowDone = false
    var leftScreen = false
    var permissionChecked = false
    var shareClicked = false
    var adConfigExperiment = AdConfigExperiment()
    var isReadyForAds = true
    /** Dashboard flags: back pressed to leave a pushed screen, all-files dialog open, permission asked, a lock toggled. */
    var fragmentBackPressed = false
    var isAllFilesDialogShowing = false
    var appStatusChanged = false
    /** Set by a back press (MainActivity, screen control); cleared on the next resume. */
    var isBackPressed = false
    /** Work waiting on the dashboard's interstitial, dropped once the ad closes. */
    var pendingCallback: (() -> Unit)? = null
    /** MainActivity flags: keep isBackPressed over one resume, a language switch is recreating it,
     *  the outside notification was handled, the lock screen must open on the next resume. */
    var keepBackPressedState = false
    var isLanguageSelectionChange = false
    var isOutsideNotificationHandled = false
    var forceMainLock = false
    /** The screen that last sent the user to the lock permissions ("TutorialScreen"). */
    var currentScreen = ""
    /** Set when the user is sent to a system settings screen (the permission flows set it as
     *  isSplashEnabled), so the returning resume skips the main lock once. */
    var isPermissionSettings: Boolean
        get() = isSplashEnabled
        set(value) { isSplashEnabled = value }
    /** The dashboard's native ad; the same object as nativeAdPrimary. */
    var nativeAdDashBoard: NativeAd?
        get() = nativeAdPrimary
        set(value) { nativeAdPrimary = value }
    /** Rating flag handed to the feedback form (MainViewModel.settings). */
    var isRatingDialog = false
    /** The vault previews' interstitials (photo, video), each with its loading flag. */
    var interstitialAd: InterstitialAd? = null
    var interstitialLoading = false
    var videoPreviewInterAd: InterstitialAd? = null
    var isVideoPreviewInterLoading = false
    /** Cleared once a vault screen finds its storage permission held. */
    var isPermissionPending = false
    /** The app theme applyThemeSelection stored ("Light mode", "Dark mode", "System default"), or null. */
    val themeMode: String? get() = tinyDb.theme
    /** Cleared when the picker opens a file's preview. */
    var isPreviewing = false

    /**
     * Fetches the remote config (only when online) and posts the ad configs of "ad_config_release":
     * the lock screen interstitial to adConfigLiveDataPrimary, the dashboard banner/native to
     * adConfigLiveDataSecondary, the app-open ad to adConfigLiveDataTertiary. An unreadable value
     * falls back to the model's defaults.
     */
    fun getAdRemoteConfig(activity: Activity) {
        if (!activity.isNetworkConnected()) return
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity) {
            val model = try {
                Gson().fromJson(firebaseRemoteConfig.getString("ad_config_release"), RemoteConfigModel::class.java)
            } catch (e: Exception) {
                null
            } ?: RemoteConfigModel()
            adConfigLiveDataPrimary.value = AdConfigData(model.lockScreenIntAd.showAd, model.lockScreenIntAd.attempts)
            adConfigLiveDataSecondary.value =
                AdConfigData(model.dashboardNativeBannerAd.showAd, model.dashboardNativeBannerAd.attempts)
            adConfigLiveDataTertiary.value = AdConfigData(model.appOpenAd.showAd, model.appOpenAd.attempts)
        }
    }

    /** Drops the held lock screen interstitials (MainActivity destroyed). */
    fun clearLockInterstitial() {
        interstitialAdPrimary = null
        interstitialAdPending = null
    }

    /** MainActivity stopped: no interstitial stays marked as showing over it. */
    fun onStop() {
        isInterstitialShowing = false
    }

    suspend fun addApp(packageName: String, appName: String?, type: String?,isLocked: Boolean) {
        // An insert happens only when the dao does not already report the package as locked, so a
        // locked app is never added twice.
        if (!dao.isAppLocked(packageName))
        dao.insertApp(
            Apps(
                0,
                packageName = packageName,
                name = appName ?: "",
                type = type ?: "",
                isLocked = isLocked
            )
        )
    }

    /** Removes the package's row from Apps. */
    suspend fun deleteApp(packageName: String) {
        dao.deleteAppsByName(packageName)
    }

    /** The stored lock passwords (the Password table). */
    fun getPasswords(): List<Password> = dao.getAllImagePaths()

    suspend fun updateAppsStatus(packageName: String, isLocked: Boolean) {

        // The first time any app is locked, the settings app is locked too. The stored flag makes
        // this happen once, so unlocking settings later is not undone by locking another app.
        if (!tinyDb.getBoolean("SETTINGS_LOCKED_BY_DEFAULT") && isLocked) {
            tinyDb.putBoolean("SETTINGS_LOCKED_BY_DEFAULT", true)
            dao.updateAppStatus("com.android.settings",true, false)
        }
        // Runs after the settings update, so when packageName is the settings package this call
        // has the final say.
        dao.updateAppStatus(packageName,isLocked, false)
    }

}
