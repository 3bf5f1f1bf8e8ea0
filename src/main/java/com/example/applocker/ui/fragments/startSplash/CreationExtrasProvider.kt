/*
 * Supplies the creation extras for a lazily resolved ViewModelStoreOwner, as the extras argument
 * when Splash builds its BillingViewModel lazy.
 */
package com.example.applocker.ui.fragments.startSplash

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val holder = owner.value
        val extrasHolder = holder as? HasDefaultViewModelProviderFactory
        // Reading owner.value forces the lazy; an owner without a default factory gets
        // CreationExtras.Empty.
        return if (extrasHolder != null) extrasHolder.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
