/*
 * A callback that does nothing, for an action argument that must be supplied.
 */
package com.example.applocker.ui.locker

internal object EmptyUnitAction : () -> Unit {
    override fun invoke() {
    }
}
