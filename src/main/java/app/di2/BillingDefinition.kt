package app.di2

import app.ads.AdManager
import kg.InstanceContext
import app.koin.KoinScope

    /**
     * Builds an AdManager from one dependency the scope resolves by type.
     */
    internal val BillingDefinition: (KoinScope, InstanceContext) -> AdManager = { scope, _ ->
        AdManager(scope.get())
    }
