package app.di2

import app.ads.config.VaultRepository
import kg.InstanceContext
import app.koin.KoinScope

/**
 * VaultRepository's four constructor arguments are each resolved from the scope by type.
 */
internal val VaultRepositoryDefinition: (KoinScope, InstanceContext) -> VaultRepository = { scope, _ ->
    VaultRepository(scope.get(), scope.get(), scope.get(),scope.get())
}
