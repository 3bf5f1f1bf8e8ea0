package com.example.applocker

import android.app.Application
import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import applog.AppLogger
import com.example.applocker.manager.Worker.SaveAppIconsWorker
import com.example.applocker.utility.locale.LocaleHelper
import com.google.android.gms.ads.MobileAds
import com.notifications.firebase.services.MessagingService
import config.DeclarationConfig
import debugging.DebugTree
import app.di2.AppModules
import dialogs.applyThemeSelection
import dsl.module
import errors.AlreadyStartedException
import globals.KoinGlobals
import logging.Level
import loggers.PrintLogger
import platform.AndroidContext
import platform.ApplicationAndroidContext
import storage.TinyDb

class MyApplication : Application() {
    companion object {
        const val INITIAL_VALUE = 0
    }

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
        db?.string?.let {
            AppLogger.debug("ApplicationClass, onCreate: $it")
            applyThemeSelection(this, it)
        }

        val appDeclaration: DeclarationConfig.() -> Unit = {
            val level = Level.INFO
            container.logger = PrintLogger(level)
            val application = this@MyApplication
            if (container.logger.isAt(level)) {
                container.logger.display(level, "[init] declare Android Context")
            }
            if (application is Application) {
                container.loadModules(listOf(module(ApplicationAndroidContext(application))), true, false)
            } else {
                container.loadModules(listOf(module(AndroidContext(application))), true, false)
            }
            val modules = listOf(AppModules.servicesModule, AppModules.featureModule, AppModules.storageModule)
            if (container.logger.isAt(level)) {
                val start = System.nanoTime()
                container.loadModules(modules, createdAtStart, false)
                // Nanoseconds to milliseconds, e.g. 2,500,000 ns gives 2.5 ms.
                val duration = (System.nanoTime() - start) / 1E06
                val count = container.registry.definitions.size
                container.logger.log(level, "Started $count definitions in $duration ms")
            } else {
                container.loadModules(modules, createdAtStart, false)
            }
        }
        // The dependency container may only be started once per process
        synchronized(KoinGlobals) {
            val config = DeclarationConfig()
            // A second start in the same process throws instead of replacing the container.
            if (KoinGlobals.koin != null) {
                throw AlreadyStartedException()
            }
            // The global is set before the declarations run, so if a later step throws, any retry
            // still hits AlreadyStartedException.
            KoinGlobals.koin = config.container
            config.appDeclaration()
            // Eager instances are created only after every module has loaded.
            config.container.createEagerInstances()
        }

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
