package app.di2

import kg.InstanceContext
import app.koin.KoinScope
import app.koin.androidContext
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * FirebaseAnalytics.getInstance needs the Android context registered with this scope.
 */
internal val FirebaseAnalyticsDefinition: (KoinScope, InstanceContext) -> FirebaseAnalytics = { scope, _ ->
    FirebaseAnalytics.getInstance(scope.androidContext())
}
