package app.di2

import kg.InstanceContext
import app.koin.KoinScope
import com.example.applocker.data.remoteConfig.FirebaseRemoteConfigData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Uses neither argument; the config comes from FirebaseRemoteConfigData().init().
 */
internal val RemoteConfigDefinition: (KoinScope, InstanceContext) -> FirebaseRemoteConfig = { _, _ ->
    FirebaseRemoteConfigData().init()

}
