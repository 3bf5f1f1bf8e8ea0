/*
 * Produces the FirebaseRemoteConfig by constructing FirebaseRemoteConfigData and calling init;
 * neither scope nor parameters are used, so it depends on no other definitions.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import com.example.applocker.mvvm.remote_config.FirebaseRemoteConfigData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal val RemoteConfigDefinition: (KoinScope, InstanceContext) -> FirebaseRemoteConfig = { _, _ ->
    FirebaseRemoteConfigData().init()

}
