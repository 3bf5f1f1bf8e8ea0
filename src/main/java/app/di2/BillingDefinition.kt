/*
 * Builds an AdManager from one dependency resolved from the Koin scope by type.
 */
package app.di2

import app.ads.AdManager
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope

    internal val BillingDefinition: (KoinScope, InstanceContext) -> AdManager = { scope, _ ->
        AdManager(scope.get())
    }
