package app.di2

import app.camera.CameraUtil
import kg.InstanceContext
import app.koin.KoinScope

/**
 * Builds a CameraUtil whose one constructor argument the scope resolves by type.
 */
internal val SettingsDefinition: (KoinScope, InstanceContext) -> CameraUtil = { scope, _ ->
    CameraUtil(scope.get())
}
