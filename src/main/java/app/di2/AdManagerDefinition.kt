package app.di2

import app.ads.config.Repository
import kg.InstanceContext
import app.koin.KoinScope

/**
 * Each of the six arguments is resolved by its parameter type in Repository's constructor.
 */
internal val AdManagerDefinition: (KoinScope, InstanceContext) -> Repository = { scope, _ ->
    Repository(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())

}
