/*
 * Another empty no-argument callback that fills an action slot of the interstitial load.
 */
package com.example.applocker.ui.locker

internal object VoidUnitAction : () -> Unit {
    override fun invoke() {
    }
}
