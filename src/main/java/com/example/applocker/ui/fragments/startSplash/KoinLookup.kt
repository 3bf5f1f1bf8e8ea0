package com.example.applocker.ui.fragments.startSplash

import android.content.ComponentCallbacks
import app.ads.config.Repository
import t5.q0_2

/**
 * Supplies the Repository for the synchronized lazy, so it is called once.
 */
internal class KoinLookup(private val callbacks: ComponentCallbacks) : () -> Repository {
    override fun invoke(): Repository = q0_2.h(callbacks).a(null, Repository::class, null)
}
