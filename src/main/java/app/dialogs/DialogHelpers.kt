/*
 * Builds the app's custom AlertDialogs from view bindings and styles plain Dialogs. Each show
 * function inflates a binding, creates the dialog with a transparent window background so only the
 * layout's own background shows, shows it, then wires buttons that run the caller's callback and
 * dismiss. The auto-start and rate-us builders return the dialog, or whatever was created before
 * an exception, so the caller can dismiss it later. applyDialogStyle and setDialogContentView work
 * on a plain Dialog; call applyDialogStyle first, because Android requires window features to be
 * requested before content is added.
 */
package app.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.utility.ratingView.DragRatingView
import app.ui.binding.AutoStartDialogBinding
import app.ui.binding.DialogDeleteBinding
import app.ui.binding.DialogDontClearRecentBinding
import app.ui.binding.RateUsDialogBinding
import androidx.core.content.ContextCompat as ContextColors

/**
 * Non-transparent dialogs get the disguise_dialog_bg window background and can't be closed by back
 * press or outside touch; transparent ones stay cancelable.
 */
fun Dialog.applyDialogStyle(isTransparent: Boolean) {
    // Must run before setContentView, since Android throws if a window feature is requested after
    // content exists.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    if (isTransparent) {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    } else {
        window?.setBackgroundDrawableResource(R.drawable.disguise_dialog_bg)
    }
    setCancelable(isTransparent)
}

fun Context.showAutostartDialog(
    isConfirmation: Boolean,
    callback: (Boolean) -> Unit
): Dialog? {
    // Declared outside the try so the catch can return a dialog created before a later step threw;
    // it stays null if building or inflating failed.
    var dialog: AlertDialog? = null
    try {
        val builder = AlertDialog.Builder(this)
        val binding = AutoStartDialogBinding.inflate(LayoutInflater.from(this))
        builder.setView(binding.rootLayout)
        dialog = builder.create()
        // Back press and outside touches do nothing, so the dialog closes through its buttons or
        // through a caller holding the returned reference.
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        // Without isConfirmation, the title, message and button labels keep the layout's own text.
        if (isConfirmation) {
            binding.titleText.text = getString(R.string.confirmation)
            binding.messageText.text = getString(R.string.auto_start_confirmation_message)
            binding.cancelButton.text = getString(R.string.no)
            binding.allowButton.text = getString(R.string.yes)
        }

        // Cancel reports false and Allow reports true, each then dismissing; dialog is the
        // captured nullable var, hence the safe calls.
        binding.cancelButton.setOnClickAction {
            callback(false)
            dialog?.dismiss()
        }

        binding.allowButton.setOnClickAction {
            callback(true)
            dialog?.dismiss()
        }

        dialog.show()
        return dialog
    } catch (e: Exception) {
        return dialog
    }
}

fun Activity.showDeleteDialog(callback: () -> Unit) {
    // Failures are printed and swallowed, and no dialog is returned.
    try {
        val builder = AlertDialog.Builder(this)
        val binding = DialogDeleteBinding.inflate(layoutInflater)
        builder.setView(binding.rootLayout)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        // Cancel closes without calling callback; only the allow button runs it.
        binding.cancelDeleteButton.setOnClickAction { dialog.dismiss() }
        binding.allowDeleteButton.setOnClickAction {
            callback()
            dialog.dismiss()
        }
        dialog.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Activity.showDontClearRecentDialog(callback: () -> Unit) {
    // Nothing is caught here, so an inflate or show failure reaches the caller.
    val builder = AlertDialog.Builder(this)
    val binding = DialogDontClearRecentBinding.inflate(LayoutInflater.from(this))
    builder.setView(binding.root)
    val dialog = builder.create()
    // Not cancelable, and its single button runs callback before dismissing.
    dialog.setCancelable(false)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.show()

    binding.tvApplyGeneric.setOnClickAction {
        callback()
        dialog.dismiss()
    }
    dialog.show()
}

fun Activity.showRateUsDialog(
    showPlayStore: Boolean,
    callbackRate: (Float) -> Unit,
    callbackExit: () -> Unit
): Dialog? {
    var dialog: AlertDialog? = null
    try {
        val builder = AlertDialog.Builder(this)
        val binding = RateUsDialogBinding.inflate(layoutInflater)
        builder.setView(binding.root)
        dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()

        // With showPlayStore, the exit button replaces the cancel button, so leaving calls
        // callbackExit instead of closing without a callback.
        if (showPlayStore) {
            binding.ratingExit.showView()
            binding.ratingCancel.hideView()
        }

        // rateNowButton reports this value, so it stays 0 until the first rating change.
        var selectedRating = 0f
        binding.ratingBar.setCallback(object : DragRatingView.RatingCallback {
            override fun onRatingChanged(rating: Float) {
                selectedRating = rating
                // Pick the emoji animation and background for the rating
                when {
                    // The ranges share endpoints and when takes the first match, so exactly 1.0
                    // gets emoji_1, 2.0 gets emoji_2 and 3.0 gets emoji_3; anything under 0.5, or
                    // above 5.0, falls to else.
                    rating in 0.5..1.0 -> {
                        binding.animationView.setAnimation(R.raw.emoji_1)
                        binding.animationLayout.setBackgroundResource(R.drawable.emoji1_gradient)
                    }

                    rating in 1.0..2.0 -> {
                        binding.animationView.setAnimation(R.raw.emoji_2)
                        binding.animationLayout.setBackgroundResource(R.drawable.emoji2_gradient)
                    }

                    rating in 2.0..3.0 -> {
                        binding.animationView.setAnimation(R.raw.emoji_3)
                        binding.animationLayout.setBackgroundResource(R.drawable.emoji3_gradient)
                    }

                    rating in 3.0..4.0 -> {
                        binding.animationView.setAnimation(R.raw.emoji_4)
                        binding.animationLayout.setBackgroundResource(R.drawable.emoji4_gradient)
                    }

                    rating in 4.0..5.0 -> {
                        binding.animationView.setAnimation(R.raw.emoji_5)
                        binding.animationLayout.setBackgroundResource(R.drawable.emoji5_gradient)
                    }

                    else -> {
                        binding.animationView.setAnimation(R.raw.emoji_5)
                        binding.animationLayout.setBackgroundResource(R.drawable.emoji5_gradient)
                        binding.rateNowButton.setTextColor(ContextColors.getColor(this@showRateUsDialog, R.color.Txt_On_Secondary))
                        binding.rateNowButton.setEnabled(false)
                    }
                }
                // This runs after the when, so else keeps rateNowButton disabled only for ratings of 0
                // or less. For example, 0.25 is disabled in else and then enabled again here.
                if (rating > 0f) {
                    binding.rateNowButton.setTextColor(ContextColors.getColor(this@showRateUsDialog, R.color.Primary))
                    binding.rateNowButton.setEnabled(true)
                }
                binding.animationView.playAnimation()
            }
        })

        // Passes selectedRating as it stands at click time, then closes.
        binding.rateNowButton.setOnClickAction {
            callbackRate(selectedRating)
            dialog?.dismiss()
        }

        // Cancel closes without calling either callback.
        binding.ratingCancel.setOnClickAction { dialog?.dismiss() }
        binding.ratingExit.setOnClickAction {
            callbackExit()
            dialog?.dismiss()
        }

        dialog.show()
        return dialog
    } catch (e: Exception) {
        return dialog
    }
}

// --- Dialog Setup Extension ---
fun Dialog.setDialogContentView(rootView: ViewGroup) {
    // The window is sized after the content is set, to full width and the content's own height.
    setContentView(rootView)
    window?.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
