/*
 * A shared no-argument callback whose invocation does nothing at all.
 */
package app.dashboard

object EmptyUnitLambda : () -> Unit {

    override fun invoke() {

    }
}
