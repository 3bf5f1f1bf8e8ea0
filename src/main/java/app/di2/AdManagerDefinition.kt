/*
 * Builds a Repository by resolving all six constructor arguments from the Koin scope by type,
 * ignoring parameters.
 */
package app.di2

import app.ads.config.Repository
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope

internal val AdManagerDefinition: (KoinScope, InstanceContext) -> Repository = { scope, _ ->
    Repository(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())

}
