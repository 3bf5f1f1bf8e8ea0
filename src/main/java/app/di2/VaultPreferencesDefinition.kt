package app.di2

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import kg.InstanceContext
import app.koin.KoinScope
import app.koin.androidContext

/**
 * A private preferences file; another name would not read values already stored.
 */
internal val VaultPreferencesDefinition: (KoinScope, InstanceContext) -> SharedPreferences = { scope, _ ->
    scope.androidContext().getSharedPreferences("vaultDBP", MODE_PRIVATE)
}
