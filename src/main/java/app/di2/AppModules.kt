package app.di2

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.viewmodels.LockerViewModel
import app.viewmodels.MainViewModel
import billing.BillingManager
import com.example.applocker.data.db.RoomDB
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Every definition is indexed in its module (Koin's module DSL). Singletons are created on first
// use; view models are factories, one per ViewModelStore.
object AppModules {
  val servicesModule = module {
    single<RoomDB> {
      val context: Context = get()
      // Room needs a migration for every version step, so chaining 7→8, 8→9 and 9→10 lets a
      // database at version 7, 8 or 9 upgrade. Each new schema version needs its migration added
      // here.
      Room.databaseBuilder(context, RoomDB::class.java, "AppLock.db")
        .addMigrations(RoomDB.MIGRATION_7_8)
        .addMigrations(RoomDB.MIGRATION_8_9)
        .addMigrations(RoomDB.MIGRATION_9_10)
        .build()
    }
    // Resolved from the RoomDB singleton, so the DAO shares that single database instance.
    single(definition = AppDaoDefinition)
    single(definition = ContextHolderDefinition)
    single(definition = SettingsDefinition)
    single(definition = FirebaseAnalyticsDefinition)
    single(definition = RemoteConfigDefinition)
    single(definition = ConsentInformationDefinition)
    single(definition = BillingDefinition)
    single { BillingManager(androidContext()) }
    single(definition = AdManagerDefinition)

    viewModel { MainViewModel(get()) }
  }

  val featureModule = module {
    // Depends on the Repository singleton of servicesModule.
    viewModel { LockerViewModel(get()) }
  }


  val storageModule = module {
    // This is the only SharedPreferences definition, so every request for SharedPreferences gets
    // this "vaultDBP" file. MODE_PRIVATE limits it to this app.
    single<SharedPreferences>(definition = VaultPreferencesDefinition)
    single(definition = VaultStoreDefinition)
    single(definition = VaultDatabaseDefinition)
    // Resolved from the VaultDB singleton, so the DAO shares that database instance.
    single(definition = VaultDaoDefinition)
    // VaultRepository and VaultViewModel receive the same FileEncryptor and SharedPreferences
    // singletons.
    single(definition = VaultRepositoryDefinition)
    viewModel(definition = VaultViewModelDefinition)
  }

}
