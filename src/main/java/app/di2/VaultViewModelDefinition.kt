/*
 * Builds a VaultViewModel from one dependency resolved from the Koin scope by type; parameters are
 * ignored.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import app.viewmodels.VaultViewModel

internal val VaultViewModelDefinition: (KoinScope, InstanceContext) -> VaultViewModel = { scope, _ ->
    VaultViewModel(scope.get())
}
