package app.di2

import kg.InstanceContext
import app.koin.KoinScope
import app.vault.FileEncryptor

/**
 * FileEncryptor's two constructor arguments are each resolved from the scope by type.
 */
internal val VaultStoreDefinition: (KoinScope, InstanceContext) -> FileEncryptor = { scope, _ ->
    FileEncryptor(scope.get(), scope.get())
}
