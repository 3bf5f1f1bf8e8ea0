/*
 * A function object taking no arguments whose invocation does nothing.
 */
package com.example.applocker.ui.features.intruderSelfie

internal object UnitAction : () -> Unit {
    override operator fun invoke() {
    }
}
