/*
 * A shared no-op for any parameter expecting a () -> Unit.
 */
package app.billing.subscription

object UnitAction : () -> Unit {
    override fun invoke() {

    }
}
