/*
 * An empty no-argument callback passed as an unused ad load action.
 */
package com.example.applocker.ui.locker

internal object NoopUnitAction : () -> Unit {
    override fun invoke() {
    }
}
