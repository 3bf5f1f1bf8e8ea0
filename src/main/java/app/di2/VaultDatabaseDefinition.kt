/*
 * Builds the Room VaultDB stored in the database file Vault.db, using the Context resolved from
 * the Koin scope; parameters are ignored.
 */
package app.di2

import androidx.room.Room
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import com.example.applocker.data.db.VaultDB

internal val VaultDatabaseDefinition: (KoinScope, InstanceContext) -> VaultDB = { scope, _ ->
    Room.databaseBuilder(
        scope.get(),
        VaultDB::class.java,
        "Vault.db",
    ).build()
}
