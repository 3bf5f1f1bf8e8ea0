package app.di2

import android.content.Context
import android.content.SharedPreferences
import app.ads.AdManager
import app.ads.config.AdRepository
import app.ads.config.VaultRepository
import app.billing.BillingManager
import app.camera.CameraUtil
import app.data.dao.AppDao
import app.data.dao.MediaDetailDao
import app.storage.TinyDb
import app.vault.FileEncryptor
import app.viewmodels.LockerViewModel
import app.viewmodels.MainViewModel
import app.viewmodels.VaultViewModel
import b5.f_2
import b5.s_2
import com.example.applocker.data.db.RoomDB
import com.example.applocker.data.db.VaultDB
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fg.BeanDefinition
import fg.Kind
import app.di.FactoryInstanceFactory
import app.di.SingleInstanceFactory
import registry.ScopeRegistry

// Every definition is indexed in its module; singletons are also registered
// for eager creation when the module is marked as root.
object AppModules {
  /**
   * Each singleton is indexed by addFactory and, only when the module is root, also queued by
   * addEagerFactory. Factory-kind definitions are never queued for eager creation.
   */
  val servicesModule = f_2.d {
    val rootScope = ScopeRegistry.rootScopeQualifier

    val roomDbFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, RoomDB::class, {
        val context: Context = a(null, Context::class, null)
        // Room needs a migration for every version step, so chaining 7→8, 8→9 and 9→10 lets a
        // database at version 7, 8 or 9 upgrade. Each new schema version needs its migration added
        // here.
        s_2.a(context, "AppLock.db", RoomDB::class.java)
          .addMigrations(RoomDB.MIGRATION_7_8)
          .addMigrations(RoomDB.MIGRATION_8_9)
          .addMigrations(RoomDB.MIGRATION_9_10)
          .build()
      }, Kind.Singleton, emptyList())
    )
    addFactory(roomDbFactory)
    if (isRoot) {
      addEagerFactory(roomDbFactory)
    }

    val appDaoFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, AppDao::class, {
        // Resolved from the RoomDB singleton, so the DAO shares that single database instance.
        a<RoomDB>(null, RoomDB::class, null).getAppDAO()
      }, Kind.Singleton, emptyList())
    )
    addFactory(appDaoFactory)
    if (isRoot) {
      addEagerFactory(appDaoFactory)
    }

    val tinyDbFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, TinyDb::class, {
        TinyDb(a(null, Context::class, null))
      }, Kind.Singleton, emptyList())
    )
    addFactory(tinyDbFactory)
    if (isRoot) {
      addEagerFactory(tinyDbFactory)
    }

    val cameraUtilFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, CameraUtil::class, {
        CameraUtil(a(null, Context::class, null))
      }, Kind.Singleton, emptyList())
    )
    addFactory(cameraUtilFactory)
    if (isRoot) {
      addEagerFactory(cameraUtilFactory)
    }

    val analyticsFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, FirebaseAnalytics::class, {
        FirebaseAnalytics.getInstance(a(null, Context::class, null))
      }, Kind.Singleton, emptyList())
    )
    addFactory(analyticsFactory)
    if (isRoot) {
      addEagerFactory(analyticsFactory)
    }

    val remoteConfigFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, FirebaseRemoteConfig::class, {
        // Unlike the other services it takes no Context; the instance comes from the default
        // Firebase app.
        FirebaseRemoteConfig.getInstance()
      }, Kind.Singleton, emptyList())
    )
    addFactory(remoteConfigFactory)
    if (isRoot) {
      addEagerFactory(remoteConfigFactory)
    }

    val consentFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, ConsentInformation::class, {
        UserMessagingPlatform.getConsentInformation(a(null, Context::class, null))
      }, Kind.Singleton, emptyList())
    )
    addFactory(consentFactory)
    if (isRoot) {
      addEagerFactory(consentFactory)
    }

    val adManagerFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, AdManager::class, {
        // Needs the FirebaseRemoteConfig singleton declared above in this module.
        AdManager(a(null, Context::class, null), a(null, FirebaseRemoteConfig::class, null))
      }, Kind.Singleton, emptyList())
    )
    addFactory(adManagerFactory)
    if (isRoot) {
      addEagerFactory(adManagerFactory)
    }

    val billingFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, BillingManager::class, {
        BillingManager.getInstance(a(null, Context::class, null))
      }, Kind.Singleton, emptyList())
    )
    addFactory(billingFactory)
    if (isRoot) {
      addEagerFactory(billingFactory)
    }

    // Kind.Factory with no eager registration, unlike the singletons above.
    val mainViewModelFactory = FactoryInstanceFactory(
      BeanDefinition(rootScope, MainViewModel::class, {
        MainViewModel(a(null, AdManager::class, null))
      }, Kind.Factory, emptyList())
    )
    addFactory(mainViewModelFactory)
  }

  val featureModule = f_2.d {
    val rootScope = ScopeRegistry.rootScopeQualifier

    val adRepositoryFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, AdRepository::class, {
        // AppDao and Context are declared in servicesModule, not here.
        AdRepository(a(null, AppDao::class, null), a(null, Context::class, null))
      }, Kind.Singleton, emptyList())
    )
    addFactory(adRepositoryFactory)
    if (isRoot) {
      addEagerFactory(adRepositoryFactory)
    }

    val lockerViewModelFactory = FactoryInstanceFactory(
      BeanDefinition(rootScope, LockerViewModel::class, {
        // Depends on the AdRepository singleton defined just above.
        LockerViewModel(a(null, AdRepository::class, null))
      }, Kind.Factory, emptyList())
    )
    addFactory(lockerViewModelFactory)

  }


  val storageModule = f_2.d {
    val rootScope = ScopeRegistry.rootScopeQualifier

    val preferencesFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, SharedPreferences::class, {
        // This is the only SharedPreferences definition, so every request for SharedPreferences
        // gets this VAULT_PREF file. MODE_PRIVATE limits it to this app.
        a<Context>(null, Context::class, null).getSharedPreferences(VAULT_PREF, Context.MODE_PRIVATE)
      }, Kind.Singleton, emptyList())
    )
    addFactory(preferencesFactory)
    if (isRoot) {
      addEagerFactory(preferencesFactory)
    }

    val encryptorFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, FileEncryptor::class, {
        FileEncryptor(
          androidContext = a(null, Context::class, null),
        )
      }, Kind.Singleton, emptyList())
    )
    addFactory(encryptorFactory)
    if (isRoot) {
      addEagerFactory(encryptorFactory)
    }

    val vaultDbFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, VaultDB::class, {
        VaultDB(a(null, Context::class, null))
      }, Kind.Singleton, emptyList())
    )
    addFactory(vaultDbFactory)
    if (isRoot) {
      addEagerFactory(vaultDbFactory)
    }

    val mediaDaoFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, MediaDetailDao::class, {
        // Resolved from the VaultDB singleton, so the DAO shares that database instance.
        a<VaultDB>(null, VaultDB::class, null).mediaDetailDao()
      }, Kind.Singleton, emptyList())
    )
    addFactory(mediaDaoFactory)
    if (isRoot) {
      addEagerFactory(mediaDaoFactory)
    }

    val vaultRepositoryFactory = SingleInstanceFactory(
      BeanDefinition(rootScope, VaultRepository::class, {
        // VaultRepository and VaultViewModel receive the same FileEncryptor and SharedPreferences
        // singletons.
        VaultRepository(
          a(null, MediaDetailDao::class, null),
          a(null, FileEncryptor::class, null),
          a(null, SharedPreferences::class, null)
        )
      }, Kind.Singleton, emptyList())
    )
    addFactory(vaultRepositoryFactory)
    if (isRoot) {
      addEagerFactory(vaultRepositoryFactory)
    }

    // A factory definition, so it is never added to the eager set, even in a root module.
    val vaultViewModelFactory = FactoryInstanceFactory(
      BeanDefinition(rootScope, VaultViewModel::class, {
        VaultViewModel(
          a(null, VaultRepository::class, null),
          a(null, FileEncryptor::class, null),
          a(null, SharedPreferences::class, null)
        )
      }, Kind.Factory, emptyList())
    )
    addFactory(vaultViewModelFactory)
  }

}
