/*
 * Supplies TinyDb lazily from Koin, resolving it through whatever ComponentCallbacks, such as a
 * fragment, is passed in.
 */
package com.example.applocker.ui.features.lock_screen_message

import android.content.ComponentCallbacks

import org.koin.android.ext.android.get

import storage.TinyDb

class TinyDbFactory(val callbacks: ComponentCallbacks) : () -> TinyDb {
    override fun invoke(): TinyDb {
        return callbacks.get<TinyDb>()
    }
}
