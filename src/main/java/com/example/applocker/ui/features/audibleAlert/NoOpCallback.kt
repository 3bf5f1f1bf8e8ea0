/*
 * An empty no-argument callback; MelveRex passes it to loadInterstitial.
 */
package com.example.applocker.ui.features.audibleAlert

import kotlin.Unit

object NoOpCallback : () -> Unit {
    override fun invoke(): Unit = Unit
}
