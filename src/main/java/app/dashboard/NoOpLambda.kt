/*
 * A shared callback that does nothing, for places that need one.
 */
package app.dashboard

object NoOpLambda : () -> Unit {
    override fun invoke() {}
}
