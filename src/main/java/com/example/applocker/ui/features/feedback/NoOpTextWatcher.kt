package com.example.applocker.ui.features.feedback

import android.text.Editable
import android.text.TextWatcher

/**
 * TextWatcher with empty callbacks, so attaching it has no effect on the text or on other
 * listeners.
 */
class NoOpTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}
