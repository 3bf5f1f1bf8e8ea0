/*
 * Adapts FragmentProvider into a ViewModelStoreOwner supplier, so the BillingViewModel is stored
 * with the fragment itself.
 */
package com.example.applocker.ui.fragments.startSplash

import androidx.lifecycle.ViewModelStoreOwner

internal class StoreOwnerProvider(
    private val provider: FragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider.invoke()
}
