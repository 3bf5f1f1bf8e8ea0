package app.di2

import app.database.DatabaseBuilders
import kg.InstanceContext
import app.koin.KoinScope
import com.example.applocker.data.db.VaultDB

/**
 * Room database file Vault.db; another name would open a different file.
 */
internal val VaultDatabaseDefinition: (KoinScope, InstanceContext) -> VaultDB = { scope, _ ->
    DatabaseBuilders.databaseBuilder(
        scope.get(),
        "Vault.db",
        VaultDB::class.java,
    ).build()
}
