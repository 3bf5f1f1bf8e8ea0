package com.example.applocker

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import logging.AppLogger
import com.example.applocker.manager.Worker.SaveAppIconsWorker
import com.example.applocker.utility.locale.LocaleHelper
import com.google.android.gms.ads.MobileAds
import com.notifications.firebase.services.MessagingService
import org.koin.core.KoinApplication
import timber.log.Timber.DebugTree
import app.di2.AppModules
import app.dialogs.applyThemeSelection
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.logger.PrintLogger
import storage.TinyDb

class MyApplication : Application(), Configuration.Provider {
    companion object {
        const val INITIAL_VALUE = 0
    }

    // WorkManager is initialised on demand from this configuration (no startup provider runs
    // under a test host).
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun attachBaseContext(base: Context?) {

        // A null base reaches super unchanged; otherwise the locale-wrapped context is attached.
        val baseContext = base?.let {
            LocaleHelper.onAttach(it)
        }
        super.attachBaseContext(baseContext)

    }
    override fun onCreate() {
        super.onCreate()

        val db = TinyDb.getInstance(this)
        // The theme is applied only when the store and its stored string are both present.
        db?.theme?.let {
            AppLogger.debug("ApplicationClass, onCreate: $it")
            applyThemeSelection(this, it)
        }

        val appDeclaration: KoinApplication.() -> Unit = {
            logger(PrintLogger(Level.INFO))
            // Logs "[init] declare Android Context" and binds the application as Context and
            // Application.
            androidContext(this@MyApplication)
            // Logs "Started N definitions in X ms" at INFO.
            modules(listOf(AppModules.servicesModule, AppModules.featureModule, AppModules.storageModule))
        }
        // The dependency container may only be started once per process: a second start throws
        // KoinAppAlreadyStartedException. Eager instances are created after every module has loaded.
        startKoin(appDeclaration)

        AppLogger.plant(DebugTree())
        var isConsent = false
        val consentDb = TinyDb.getInstance(this)
        if (consentDb != null) {
            // Only the presence of the key counts as consent; its value is never read.
            if (consentDb.hasKey("consent")) {
                isConsent = true
            }
        }
        if (isConsent) {
            AppLogger.debug("checkAD 11: App level")
            MobileAds.initialize(this) { }
        }

        // A new icon-saving request is enqueued on every process start.
        val myWorkRequest =
            OneTimeWorkRequest.Builder(SaveAppIconsWorker::class.java).build()
        val workManager = WorkManagerImpl.getInstance(this)
            workManager.enqueue(listOf(myWorkRequest))

        // Initialise the messaging service with the application context
        MessagingService.Helper.init(this)
    }
}
