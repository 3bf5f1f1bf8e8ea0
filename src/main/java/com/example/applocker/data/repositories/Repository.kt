/*
 * Central store that the rest of the app shares: it holds ad objects, ad and feature flags, and
 * configuration parsed from Firebase Remote Config, and it routes app-lock and usage writes to the
 * DAO. Remote values reach the class by way of fetchAdRemoteConfig, whose completion listener
 * receives this instance; loadInsightsConfig and loadLockScreenAdConfig then replace the defaults
 * with values read from the activated config. Usage tracking keeps one row per package per day,
 * keyed by a yyyy-MM-dd string from dateFormat. Each tracking call first prunes rows older than
 * thirty days. Lock changes also update counters in TinyDB preferences and can send a one-time
 * Adjust event.
 */
package com.example.applocker.data.repositories

import a9.TinyDB
import ii.AppLogger
import zb.LifecycleUtils
import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import bb.EventTracker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.applovin.impl.ex
import com.example.applocker.ads.model.AdConfigExperiment
import com.example.applocker.data.entities.Apps
import com.example.applocker.data.entities.AppsUsageDetail
import com.example.applocker.data.remoteConfig.AdConfigData
import com.example.applocker.data.remoteConfig.AppUpdateData
import com.example.applocker.data.remoteConfig.InsightsControls
import com.example.applocker.data.remoteConfig.LockScreenAdConfigData
import com.example.applocker.data.remoteConfig.LockScreenAdRemoteConfigModel
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableSharedFlow
import p9.AppItem
import t8.EventLogger
import x8.AppDao
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Repository(
    val dao: AppDao,
    val context: Context,
    val pref: TinyDB,
    val mFirebaseAnalytics: FirebaseAnalytics,
    val mFirebaseRemoteConfig: FirebaseRemoteConfig,
    var consentInfo: ConsentInformation
) {
      var isAdsEnabled = true
    var isAppLockEnabled = true
    var adLockStateLiveData = MutableLiveData<Boolean>()
    var adConfigLiveData: MutableLiveData<AdConfigData> = MutableLiveData()
    var lockScreenAdLiveData: MutableLiveData<AdConfigData> = MutableLiveData()
    var adRequestPending = false
    var retryLimit = 2
    var nativeAdPrimary: NativeAd? = null
    var nativeAdSecondary: NativeAd? = null
    var lastSelectedIndex = -1
    var hasLoadedAds = false
    var isReady = true
    var eventFlow = MutableSharedFlow<Any>()
    var isRewardedLoaded = false
    var interstitialLockScreen: InterstitialAd? = null
    var interstitialAppOpen: InterstitialAd? = null
    var interstitialNotification: InterstitialAd? = null
    var interstitialExit: InterstitialAd? = null
    var adLoadListener: ((Boolean) -> Unit)? = null
    var adViewListener: ((AdView?) -> Unit)? = null
    var nativeAdListener: ((NativeAd?) -> Unit)? = null
    var interstitialHome: InterstitialAd? = null
    var interstitialSplash: InterstitialAd? = null
    var interstitialOther: InterstitialAd? = null
    var interstitialOnboarding: InterstitialAd? = null
    var interstitialLanguage: InterstitialAd? = null
    var interstitialPermission: InterstitialAd? = null
    var interstitialResult: InterstitialAd? = null
    var interstitialRate: InterstitialAd? = null
    var interstitialSettings: InterstitialAd? = null
    var interstitialSearch: InterstitialAd? = null
    var interstitialPreview: InterstitialAd? = null
    var isBannerEnabled = false
    var isInterstitialEnabled = false
    var isNativeEnabled = false
    var isAppOpenEnabled = false
    var isRewardEnabled = false
    var nativeAdLockScreen: NativeAd? = null
    var interstitialAdMain: InterstitialAd? = null
    var adViewBanner: AdView? = null
    var interstitialAdSecondary: InterstitialAd? = null
    var nativeAdHome: NativeAd? = null
    var nativeAdBanner: NativeAd? = null
    var adViewLockScreen: AdView? = null
    suspend fun insertApp(packageName: String, label: String?, bundleId: String?, isLocked: Boolean) {
        // The existence check makes repeated calls for the same package do nothing, so an existing
        // row keeps its label, bundle id and lock state.
        if (!dao.exists(packageName)) {
            dao.insert(Apps(id = 0, packageName = packageName, label = label, bundleId = bundleId, isLocked = isLocked))
        }
    }
    suspend fun deleteOldUsage() {
        val calendar = Calendar.getInstance()
        // The cutoff moves back thirty calendar days from now, and the time of day is carried
        // along.
        calendar.add(Calendar.DAY_OF_YEAR, -30)  // Calculate date 30 days ago
        // The zero-padded yyyy-MM-dd form sorts as plain strings in date order, so a string cutoff
        // can separate old rows from newer ones.
        val cutOffDate = dateFormat.format(calendar.time)  // Get the cutoff date in the desired format
        dao.deleteUsageBefore(cutOffDate)
    }
    fun fetchAdRemoteConfig(forceLoad: Boolean, activity: Activity) {
        AppLogger.logTree.debug("getAdRemoteConfig: Fetching ad config")

        try {
            // With no network the method returns before any fetch, so no completion listener runs
            // and the config stays as it was.
            if (!LifecycleUtils.isNetworkAvailable(activity)) {
                AppLogger.logTree.debug("getAdRemoteConfig: No internet connection")
                return
            }

            // Success is handled by the completion listener, which gets forceLoad and this
            // repository so it can apply the fetched values here.
            mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(activity, z8.RemoteConfigCompleteListener(forceLoad, this))
                .addOnFailureListener(kotlin.collections.unsigned.a_2())
                .addOnCanceledListener(ex())

        } catch (e: Exception) {
            // Exceptions thrown while the fetch is being set up are logged and swallowed, and the
            // caller is not told.
            AppLogger.logTree.debug("getAdRemoteConfig: Exception: ${e.message}")
        }
    }
    companion object {
        /**
         * Expects a JSON array of strings and turns each one into an unlocked AppItem that uses
         * the string as both package name and label, so ["com.a.b"] becomes one AppItem("com.a.b",
         * "com.a.b", false).
         */
        fun parseStringList(jsonString: String?): List<AppItem> {
            // Null and "" both give an empty list without calling Gson.
            if (jsonString.isNullOrEmpty()) {
                AppLogger.logTree.debug("Received empty or null JSON string.")
                return emptyList()
            }

            return try {
                val type = object : TypeToken<List<String>>() {}.type
                val stringList : List<String> = Gson().fromJson(jsonString, type)

                // Convert List<String> -> List<AppItem>
                stringList.map { AppItem(packageName = it, label = it, isLocked = false) }
            } catch (e: JsonSyntaxException) {
                AppLogger.logTree.debug("Error parsing JSON: ${e.message}")
                emptyList()
            } catch (e: Exception) {
                AppLogger.logTree.debug("Unexpected error: ${e.message}")
                emptyList()
            }
        }
    }
    var isAdShown = false
    var isAdLoading = false
    var isAdConfigFetched = false
    var lockedAppsList: List<AppItem> = emptyList()

    var lastTrackedPackage: String = ""

    var isRemoteConfigFetched = false
    var isConsentGranted = false
    var isAdDisplayed = false
    var isOtherAppLockScreenAdEnabled = true
    var eventTracker: (EventTracker)? = null
    var isFirstLaunch = false
    var appUpdateData: AppUpdateData? = null
    var isMonitoringEnabled = false
    var isLockScreenEnabled = false
    var isUsageTrackingEnabled = false


    fun loadInsightsConfig() {
        try {
            // On success the parsed object replaces insightsControls completely; if an exception
            // is thrown, the earlier value stays.
            insightsControls = Gson().fromJson(
                mFirebaseRemoteConfig.getString("insights_release"),
                InsightsControls::class.java
            )
            AppLogger.logTree.debug("getAdRemoteConfig  insightsControls $insightsControls")
        } catch (e: Exception) {
            AppLogger.logTree.error(e, "getAdRemoteConfig: Error occurred while handling insights config")
        }
    }


    fun loadLockScreenAdConfig() {
        try {
            val config = Gson().fromJson(
                mFirebaseRemoteConfig.getString("lock_screen_ad_config_release"),
                LockScreenAdRemoteConfigModel::class.java
            ) as LockScreenAdRemoteConfigModel?

            config?.otherAppLockScreenAd?.let {
                lockScreenAdConfig = it
                AppLogger.logTree.debug("getAdRemoteConfig: otherAppLockScreenAdConfig $lockScreenAdConfig")
            }
        } catch (e: Exception) {
            AppLogger.logTree.error(e,"getAdRemoteConfig: Error occurred while handling other app lock screen config")
        }
    }


    suspend fun removeApps(packageName: String) {
        // The app row and its usage rows are deleted as two separate DAO calls.
        dao.deleteAppByPackage(packageName)
        dao.deleteUsageByPackage(packageName)
    }


    var configExperiment = AdConfigExperiment()
    var isInsightsEnabled = true
    /**
     * The defaults take their ad unit ids from string resources when the repository is built, so
     * the lock-screen ads have ids before any remote config loads.
     */
    var lockScreenAdConfig = LockScreenAdConfigData(
        enable = true,
        isNativeAdEnable = true,
        adIdOtherAppLockScreenNative = context.getString(R.string.other_app_lock_screen_native),
        adIdLockScreenBanner = context.getString(R.string.lockscreen_banner)
    )
    var insightsControls = InsightsControls()

    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    fun getCurrentDateString(): String = dateFormat.format(Date())
    /**
     * With days == 1 the list holds only today. For any other count it starts at yesterday and
     * goes back one day per entry, so days == 3 gives yesterday, two days ago and three days ago.
     * A count of zero or less gives an empty list.
     */
    fun getRecentDates(days: Int): ArrayList<String> {
        val calendar = Calendar.getInstance()
        val dates = ArrayList<String>()

        if (days == 1) {
            dates.add(dateFormat.format(calendar.time))
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, -1)
            repeat(days) {
                dates.add(dateFormat.format(calendar.time))
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }

        }
        return dates
    }

    suspend fun trackAppOpenUsage(packageName: String, isLocked: Boolean) {
        val today = getCurrentDateString()
        // Pruning runs on every call, so storage never holds usage rows older than the thirty-day
        // cutoff for long.
        deleteOldUsage()
        val usageDetail = dao.getUsageDetail(packageName, today)
        // A package has at most one row per date, so a second open on the same day changes that
        // row and does not insert another.
        if (usageDetail != null) {
            // Already tracked today, just update
            dao.updateAppOpenUsage(packageName, today, isLocked)
        } else {
            // A package that PackageManager cannot find resolves to null and then falls back to
            // the "Unknown App" label.
            val appName = try {
                val pm = context.packageManager
                val appInfo = pm.getApplicationInfo(packageName, 0)
                pm.getApplicationLabel(appInfo).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                null // Label not found, skip inserting
            } ?: "Unknown App"
            // An open is not recorded for a package whose label cannot be resolved, or whose real
            // label is exactly "Unknown App".
            if (appName == "Unknown App") return
            dao.insertUsageDetail(
                AppsUsageDetail(
                    packageName = packageName,
                    appName = appName,
                    openCount = 1,
                    openCountLocker = isLocked,
                    date = today
                )
            )
        }
    }


    suspend fun trackNotificationUsage(packageName: String, isLocked: Boolean) {
        val today = getCurrentDateString()
        deleteOldUsage()
        val usageDetail = dao.getUsageDetail(packageName, today)
        // Follows the same per-day row rule as app-open tracking.
        if (usageDetail != null) {
            // Already tracked today, just update
            dao.updateNotificationUsage(packageName, today,isLocked)
        } else {
            // Fetch app name using PackageManager
            val appName = try {
                val pm = context.packageManager
                val appInfo = pm.getApplicationInfo(packageName, 0)
                pm.getApplicationLabel(appInfo).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                null
            } ?: "Unknown App"

            // Unlike app-open tracking, a notification is still recorded when the label is not
            // found, and it is stored under "Unknown App".
            dao.insertUsageDetail(
                AppsUsageDetail(
                    packageName = packageName,
                    appName = appName,
                    date = today,
                    notificationCount = 1,
                    notificationCountLocker = isLocked,
                )
            )
        }


    }




    suspend fun updateAppsStatus(packageName: String, currentState: Boolean) {
        // The first time any app is locked while the preference flag is unset, the flag is set and
        // a fixed list of common packages is inserted and locked. Because the flag is set first,
        // this happens only once per install, unless the preferences are cleared.
        if (!pref.getBoolean("SETTINGS_LOCKED_BY_DEFAULT") && currentState == true) {
            pref.putBoolean("SETTINGS_LOCKED_BY_DEFAULT", true)
            val packageList = listOf(
                "com.android.settings", "com.zhiliaoapp.musically", "com.facebook.katana",
                "com.facebook.lite", "com.instagram.android", "com.instagram.barcelona",
                "com.whatsapp", "com.whatsapp.w4b", "com.snapchat.android",
                "com.twitter.android", "org.telegram.messenger", "com.zhiliaoapp.musically.go",
                "com.facebook.orca"
            )
            // Inserting comes before locking so that the lock update can find rows for packages
            // that were not yet stored.
            dao.insertDefaultLockedApps(packageList)
            dao.lockAppsByPackage(packageList)
        }

        if (currentState == true) {
            val lockCount = pref.getInt("LOCKED_COUNT")

            // The counter stops at 5, so the Adjust event is sent only once. For example, a stored
            // count of 4 becomes 5 and sends the event, and later locks leave the count at 5.
            if (lockCount < 5) {
                val newCount = lockCount + 1
                pref.putInt("LOCKED_COUNT", newCount)

                if (newCount == 5) {
                    val event = AdjustEvent("2b7rsk")
                    event.addPartnerParameter("fiveAppsLock", "true")
                    Adjust.trackEvent(event)
                    EventLogger.log("Tracked Adjust Event: 2b7rsk, fiveAppsLock: true")
                }
            }
        }

        // This runs for lock and unlock alike, after any default-list and counter work.
        dao.updateAppLockStatus(packageName, currentState,false)
    }







    suspend fun resetData(packageName: String?,isLocked: Boolean,deleteAll : Boolean) {

        // With deleteAll set, all app rows are removed and packageName and isLocked are ignored;
        // otherwise only the lock flag of the given package is changed.
        if (deleteAll)
        {
            dao.deleteAllApps()
        }
        else{
            dao.setAppLocked(packageName,isLocked)
        }

    }



}
