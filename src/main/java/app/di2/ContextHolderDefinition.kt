/*
 * Builds a TinyDb from one dependency resolved from the Koin scope by type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import storage.TinyDb

internal val ContextHolderDefinition: (KoinScope, InstanceContext) -> TinyDb = { scope, _ ->
    TinyDb(scope.get())
}
