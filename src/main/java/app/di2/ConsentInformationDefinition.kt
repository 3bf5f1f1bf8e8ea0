package app.di2

import kg.InstanceContext
import app.koin.KoinScope
import app.koin.androidContext
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The UMP consent information is taken from the scope's Android context.
 */
internal val ConsentInformationDefinition: (KoinScope, InstanceContext) -> ConsentInformation = { scope, _ ->

    UserMessagingPlatform.getConsentInformation(scope.androidContext())
}
