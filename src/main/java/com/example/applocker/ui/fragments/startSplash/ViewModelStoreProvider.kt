/*
 * Returns the ViewModelStore of the lazily resolved owner; reading owner.value forces that lazy on
 * the first call.
 */
package com.example.applocker.ui.fragments.startSplash

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
