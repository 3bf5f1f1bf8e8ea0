/*
 * Builds the unlock limit options with the entry at selectedIndex marked, then opens the
 * fragment's limit dialog for "Audio" with UnlimitedSelectedListener as the handler. The argument
 * must be an Activity, or the cast throws.
 */
package com.example.applocker.ui.features.audibleAlert

import android.app.Activity
import com.example.applocker.ui.fragments.dashboard.model.GenericDialogModel
import app.dialogs.AppHelper.getAttemptOptions
import kotlin.Unit

 class ShowAudioOptionsDialog(private val alert: MelveRex , private val selectedIndex: Int ) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        val activity = value as Activity
                    val list = arrayListOf<GenericDialogModel>()
                    // An index outside the options list leaves every item unmarked.
                    getAttemptOptions(activity).forEachIndexed { i, it ->
                        list.add(GenericDialogModel(it, (i == selectedIndex)))
                    }
                     (alert).showLimitDialog(
                     (alert).binding.unlockLimitText,
                     (alert).binding.unlockLimitCount,
                        list,
                        selectedIndex, "Audio",
                        UnlimitedSelectedListener(alert)
                     )


    }
}
