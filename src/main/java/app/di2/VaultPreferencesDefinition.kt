/*
 * Opens the SharedPreferences file vaultDBP in private mode, so only this app can read it, using
 * Koin's registered Android context; Android reuses one instance per name.
 */
package app.di2

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import org.koin.android.ext.koin.androidContext

internal val VaultPreferencesDefinition: (KoinScope, InstanceContext) -> SharedPreferences = { scope, _ ->
    scope.androidContext().getSharedPreferences("vaultDBP", MODE_PRIVATE)
}
