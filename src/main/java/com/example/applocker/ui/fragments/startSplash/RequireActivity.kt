/*
 * Returns the fragment's host activity; requireActivity throws IllegalStateException when the
 * fragment isn't attached.
 */
package com.example.applocker.ui.fragments.startSplash

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class RequireActivity(private val fragment: Fragment) : () -> FragmentActivity   {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
