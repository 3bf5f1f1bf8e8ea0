/*
 * Opens the attempt-limit picker. It turns AppHelper.getAttemptOptions into GenericDialogModel
 * items with only selectedIndex marked, then calls fragment.showLimitDialog with the binding's
 * limit text and count views and an UnlimitedOptionListener.
 */
package com.example.applocker.ui.features.intruderSelfie

import android.app.Activity
import app.dialogs.AppHelper
import app.ui.binding.AdLoadingBinding
import com.example.applocker.ui.fragments.dashboard.model.GenericDialogModel

class LockLimitDialogAction(
    private val fragment: IntruderSelfieFragment,
    private val binding: AdLoadingBinding,
    private val selectedIndex: Int,
) : (Activity) -> Unit {
    override operator fun invoke(activity: Activity) {
        val options = AppHelper.getAttemptOptions(activity)
        // For example, three options with selectedIndex 1 give selections false, true, false; an
        // out-of-range index marks none.
        val modelList = options.mapIndexedTo(ArrayList<GenericDialogModel>()) { index, title ->
            GenericDialogModel(
                itemName = title,
                isSelected = (index == selectedIndex)
            )
        }
        fragment.showLimitDialog(
            binding.unlockLimitText,
            binding.unlockLimitCount,
            modelList,
            selectedIndex,
            "Intruder",
            UnlimitedOptionListener(fragment)
        )
    }
}
