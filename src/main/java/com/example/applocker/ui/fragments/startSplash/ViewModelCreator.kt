/*
 * Resolves MainViewModel through Koin for Splash's appViewModel lazy. It stores the instance in
 * the host activity's ViewModelStore and takes the creation extras and Koin scope from the
 * fragment.
 */
package com.example.applocker.ui.fragments.startSplash

import androidx.fragment.app.Fragment
import app.viewmodels.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
internal class ViewModelCreator(
    private val fragment: Fragment,
    private val requireActivity: RequireActivity
) : () -> MainViewModel {
    override fun invoke(): MainViewModel {
        // Using the activity's store lets the instance outlive this fragment and be shared with
        // others using that store; it throws if the fragment is detached.
        val storeOwner = requireActivity.invoke()
        val viewModelStore = storeOwner.viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            MainViewModel::class,
            viewModelStore,
            extras = extras,
            scope = fragment.getKoinScope()
        )
    }
}
