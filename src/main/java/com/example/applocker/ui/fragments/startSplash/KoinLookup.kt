/*
 * Resolves a Repository from the given component's Koin scope; Splash uses it to fill its
 * repository lazily on first access.
 */
package com.example.applocker.ui.fragments.startSplash

import android.content.ComponentCallbacks
import app.ads.config.Repository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class KoinLookup(private val callbacks: ComponentCallbacks) : () -> Repository {
    override fun invoke(): Repository = callbacks.getKoinScope().get()
}
