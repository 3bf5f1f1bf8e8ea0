package com.example.applocker.ui.fragments.startSplash

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodels.MainViewModel
import t5.q0_2

/**
 * Uses the activity's ViewModelStore but the fragment's creation extras, so every fragment of that
 * activity gets the same MainViewModel.
 */
internal class ViewModelCreator(
    private val fragment: Fragment,
    private val requireActivity: RequireActivity
) : () -> MainViewModel {
    override fun invoke(): MainViewModel {
        val storeOwner = (requireActivity.invoke() as ViewModelStoreOwner)
        val viewModelStore = storeOwner.viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        return zf.a_2.a(
            MainViewModel::class,
            viewModelStore,
            extras,
            null,
            q0_2.h(fragment),
            null
        )
    }
}
