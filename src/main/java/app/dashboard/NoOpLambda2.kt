/*
 * Stateless singleton function taking no arguments that does nothing.
 */
package app.dashboard

internal object NoOpLambda2 : () -> Unit {
    override fun invoke() {}
}
