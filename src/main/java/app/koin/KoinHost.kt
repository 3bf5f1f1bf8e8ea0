/*
 * Gives implementers the globally started Koin instance, and throws an error if Koin has not been
 * started.
 */
package app.koin

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

interface KoinHost {
    val koinApplication: Koin
        get() = GlobalContext.getOrNull()
            ?: error("KoinApplication has not been started")
}
