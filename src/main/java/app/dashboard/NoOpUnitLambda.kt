/*
 * A shared no-argument callback that returns Unit and does nothing.
 */
package app.dashboard

object NoOpUnitLambda : () -> Unit {
    override fun invoke() = Unit
}
