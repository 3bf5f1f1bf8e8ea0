/*
 * Adds a Koin scope that implementers must supply alongside the global Koin.
 */
package app.koin

import org.koin.core.scope.Scope

interface ScopedKoinHost : KoinHost {
    val koinScope: Scope
}
