/*
 * Builds a CameraUtil from one dependency resolved from the Koin scope by type.
 */
package app.di2

import app.camera.CameraUtil
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope

internal val SettingsDefinition: (KoinScope, InstanceContext) -> CameraUtil = { scope, _ ->
    CameraUtil(scope.get())
}
