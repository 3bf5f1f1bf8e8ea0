/*
 * Supplies the UMP ConsentInformation for the Android context Koin was started with;
 * androidContext() throws if Koin has no registered context.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import org.koin.android.ext.koin.androidContext
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

internal val ConsentInformationDefinition: (KoinScope, InstanceContext) -> ConsentInformation = { scope, _ ->

    UserMessagingPlatform.getConsentInformation(scope.androidContext())
}
