/*
 * Wires the form's controls and keeps its submit and clear buttons in step with its content.
 * updateSubmitButton enables both buttons and hides the error message when an option is checked or
 * the trimmed description is long enough; otherwise it disables them and dims their styling.
 * ListenerSetup is a function object taking an Activity. It reads the isRatingDialog argument,
 * attaches a text watcher to the description, applies the initial button state, and then gives
 * each checkbox and button its own click listener. It reads form.binding, so it must run only
 * after onCreateView has assigned it.
 */
package com.example.applocker.ui.fragments.settings.google_form

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable
import com.applocker.applock.apps.lock.fingerprint.locker.R
import common.ActivityBoundClickListener
import listeners.BackClickListener
import listeners.Check11ClickListener
import listeners.Check2ClickListener
import listeners.Check4ClickListener
import listeners.Check5ClickListener
import listeners.Check6ClickListener
import listeners.Check7ClickListener
import listeners.Check8ClickListener
import listeners.Check9ClickListener
import listeners.ClearClickListener
import listeners.IndexedOptionClickListener
import listeners.OptionClickListener
import listeners.SubmitClickListener

// Submit and clear are enabled once an option is checked or the description is longer than five characters
fun GoogleForm.updateSubmitButton(activity: Activity) {
    // Any exception, such as an unassigned binding, is caught and ignored, and the buttons keep
    // their previous state.
    try {
        // `or` does not short-circuit, so the description is always measured. "  abc  " trims to 3
        // and fails; "hello!" has 6 characters and passes.
        if (isAnyOptionChecked() or (binding.describe.text.toString().trim().length > 5)){
            binding.errorMessage.visibility = View.GONE
            binding.submitBtn.isEnabled = true
            binding.clearBtn.isEnabled = true
            binding.submitBtn.background = getDrawable(activity, R.drawable.blue_btn_background)
            binding.clearBtn.setTextColor(getColor(activity, R.color.app_main_background_color))
        }
        else{
            // The error message is left as it is on this path; only the enabled branch hides it.
            binding.submitBtn.isEnabled = false
            binding.clearBtn.isEnabled = false
            binding.submitBtn.background = getDrawable(activity, R.drawable.blue_btn_dim_background)
            binding.clearBtn.setTextColor(getColor(activity, R.color.text_grey))
        }
    }
    catch (e: Exception){}
}

class ListenerSetup(private val form: GoogleForm) : (Activity) -> Unit {
    override fun invoke(mActivity: Activity) {
        // With no arguments the value is false; Bundle.getBoolean also returns false when the key
        // is absent.
        form.isRatingDialog = if (form.arguments != null) form.arguments?.getBoolean("isRatingDialog") else false
        form.binding.describe.animation = null
        form.binding.describe.addTextChangedListener(DescribeTextWatcher(form, mActivity))
        // Applied before any listener fires, so an empty form starts with dimmed, disabled
        // buttons.
        form.updateSubmitButton(mActivity)
        form.binding.check1.setOnClickListener(OptionClickListener(form, mActivity, 0))
        form.binding.check2.setOnClickListener(Check2ClickListener(form, mActivity))
        form.binding.check3.setOnClickListener(ActivityBoundClickListener(1, form, mActivity))
        form.binding.check4.setOnClickListener(Check4ClickListener(form, mActivity))
        form.binding.check5.setOnClickListener(Check5ClickListener(form, mActivity))
        form.binding.check6.setOnClickListener(Check6ClickListener(form, mActivity))
        form.binding.check7.setOnClickListener(Check7ClickListener(form, mActivity))
        form.binding.check8.setOnClickListener(Check8ClickListener(form, mActivity))
        form.binding.check9.setOnClickListener(Check9ClickListener(form, mActivity))
        form.binding.check10.setOnClickListener(IndexedOptionClickListener(0, form, mActivity))
        form.binding.check11.setOnClickListener(Check11ClickListener(form, mActivity))
        form.binding.submitBtn.setOnClickListener(SubmitClickListener(form, 0))
        form.binding.clearBtn.setOnClickListener(ClearClickListener(form, 0))
        form.binding.backBtn.setOnClickListener(BackClickListener(form, 0))
    }
}
