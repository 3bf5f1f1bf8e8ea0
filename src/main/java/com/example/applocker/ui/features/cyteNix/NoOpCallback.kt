/*
 * Callback that does nothing when invoked.
 */
package com.example.applocker.ui.features.cyteNix

internal object NoOpCallback : () -> Unit {
    override fun invoke(): Unit = Unit
}
