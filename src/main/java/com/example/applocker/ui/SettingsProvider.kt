/*
 * Supplies Settings to a lazy delegate, looked up by class in the root scope Injector returns for
 * the given callbacks.
 */
package com.example.applocker.ui

import android.content.ComponentCallbacks

import di.Injector

import model.Settings

class SettingsProvider(private val callbacks: ComponentCallbacks) : () -> Settings {
    override fun invoke(): Settings {
        return Injector.from(callbacks).rootScope.get(Settings::class, null, null)
    }
}
