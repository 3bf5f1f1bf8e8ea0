/*
 * Returns the FirebaseAnalytics instance for Koin's registered Android context; getInstance hands
 * back the same process-wide object on each call.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import org.koin.android.ext.koin.androidContext
import com.google.firebase.analytics.FirebaseAnalytics

internal val FirebaseAnalyticsDefinition: (KoinScope, InstanceContext) -> FirebaseAnalytics = { scope, _ ->
    FirebaseAnalytics.getInstance(scope.androidContext())
}
