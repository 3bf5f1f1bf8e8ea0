/*
 * Resolves a LockerViewModel through Koin. The view model lives in the ViewModelStore of the owner
 * that activityProvider returns, and the creation extras and Koin scope come from the fragment.
 * With ActivityProvider as that owner, the view model lives as long as the host activity.
 */
package com.example.applocker.ui.fragments.onboarding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.viewmodels.LockerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ViewModelProviderLambda(private val fragment: Fragment, private val activityProvider: Function0<ViewModelStoreOwner>) : Function0<LockerViewModel>{
    override fun invoke(): LockerViewModel {
        // Called on every invoke, so with ActivityProvider the fragment must be attached at this
        // point.
        val viewModelStore = activityProvider().viewModelStore
        val extras = fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(LockerViewModel::class, viewModelStore, extras = extras, scope = scope)
    }


}
