/*
 * Singleton no-argument callback whose invocation has no effect.
 */
package app.dashboard

internal object NoOpActionLambda : () -> Unit {
    override fun invoke() {}
}
