/*
 * Supplies SelfieManager to a lazy delegate, looked up by class in the root scope Injector returns
 * for the given callbacks.
 */
package com.example.applocker.ui

import android.content.ComponentCallbacks

import di.Injector

import lockscreen.SelfieManager

class SelfieManagerProvider(private val callbacks: ComponentCallbacks) : () -> SelfieManager {
    override fun invoke(): SelfieManager {
        return Injector.from(callbacks).rootScope.get(SelfieManager::class, null, null)
    }
}
