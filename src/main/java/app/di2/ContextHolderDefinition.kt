package app.di2

import kg.InstanceContext
import app.koin.KoinScope
import app.util.TinyDb

/**
 * Builds a TinyDb whose one constructor argument the scope resolves by type.
 */
internal val ContextHolderDefinition: (KoinScope, InstanceContext) -> TinyDb = { scope, _ ->
    TinyDb(scope.get())
}
