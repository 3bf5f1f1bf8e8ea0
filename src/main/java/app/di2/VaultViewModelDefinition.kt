package app.di2

import kg.InstanceContext
import app.koin.KoinScope
import app.viewmodels.VaultViewModel

/**
 * Builds a VaultViewModel from one dependency the scope resolves by type.
 */
internal val VaultViewModelDefinition: (KoinScope, InstanceContext) -> VaultViewModel = { scope, _ ->
    VaultViewModel(scope.get())
}
