/*
 * Returns the same wrapped fragment on every call; StoreOwnerProvider hands it out as a
 * ViewModelStoreOwner.
 */
package com.example.applocker.ui.fragments.startSplash

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
