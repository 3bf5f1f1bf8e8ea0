/*
 * Builds a FileEncryptor from two dependencies, each resolved from the Koin scope by its parameter
 * type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import app.vault.FileEncryptor

internal val VaultStoreDefinition: (KoinScope, InstanceContext) -> FileEncryptor = { scope, _ ->
    FileEncryptor(scope.get(), scope.get())
}
