/*
 * Builds a VaultRepository by resolving its four constructor arguments from the Koin scope by
 * inferred type.
 */
package app.di2

import app.ads.config.VaultRepository
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope

internal val VaultRepositoryDefinition: (KoinScope, InstanceContext) -> VaultRepository = { scope, _ ->
    VaultRepository(scope.get(), scope.get(), scope.get(),scope.get())
}
