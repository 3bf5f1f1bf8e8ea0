/*
 * One switch listener that serves two screens, chosen by reason. With 0, owner is an
 * IntruderSelfieFragment and extra is an AdLoadingBinding, and the listener handles the intruder
 * selfie toggle. Any other value treats owner as an Activity and extra as a PasswordSettings, and
 * handles the fingerprint toggle. Arguments that don't match the reason throw ClassCastException
 * at the casts. Both branches log analytics events and persist their choice in the fragment's
 * tinyDb.
 */
package app.intruder.banner

import android.app.Activity
import android.app.Dialog
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialogs.AppHelper
import app.dialogs.areNotificationsEnabled
import app.dialogs.withFragmentActivity
import app.intruder.PermissionRequestLambda
import logging.AppLogger
import app.ui.binding.AdLoadingBinding
import app.ui.binding.TwoTextBinding
import app.billing.subscription.OptionClickListener
import app.ui.listeners.ViewClickListener
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.intruderSelfie.IntruderSelfieFragment
import com.example.applocker.ui.settings.passwordSetting.PasswordSettings
import kotlin.jvm.internal.Ref

class CheckedChangeHandler(
    private val reason: Int,
    private val owner: Any,
    private val extra: Any
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(
        compoundButton: CompoundButton?,
        isChecked: Boolean
    ) {
        when (reason) {
        0 -> {
            val fragment = owner as IntruderSelfieFragment
            val binding = extra as AdLoadingBinding
            if (isChecked) {
                AppHelper.logP01MarketEvent("Intruder_selfie_enable_99","Intruder_selfie_enable_99")
                val permissionDelegateWrapper = PermissionRequestLambda(fragment,fragment.binding)
                // If running the permission lambda throws, the error is only logged, so the
                // loading layout and limit defaults below are still applied.
                try {
                    fragment.withFragmentActivity(permissionDelegateWrapper)
                } catch (e: Exception) {
                    AppLogger.logger.log("Permission dialog: $e")
                }


                // The loading layout is shown on every enable, whether or not the permission call
                // threw.
                binding.loadingLayout.visibility = View.VISIBLE
                // Both an unset value (empty default) and "Unlimited" are reset to "3". For
                // example, a stored "Unlimited" becomes "3" with the text "Lock limit is set to
                // 3", and then LimitTextUpdater refreshes the display. Any other stored value,
                // such as "5", is kept as is.
                if (fragment.tinyDb.getString("selfiLimit","") == "" || fragment.tinyDb.getString("selfiLimit","") == "Unlimited") {
                    fragment.tinyDb.putString("selfiLimit","3")
                    fragment.tinyDb.putString("lockLimitText","Lock limit is set to 3")
                    val functionLimitTextUpdater = LimitTextUpdater(fragment)
                    fragment.withFragmentActivity(functionLimitTextUpdater)
                }
            } else {
                AppHelper.logP01MarketEvent("Intruder_selfie_disable_99","Intruder_selfie_disable_99")
                binding.loadingLayout.visibility = View.GONE
                // Only the disable path writes selfieIntruder here; enabling leaves that key
                // untouched.
                fragment.tinyDb.putBoolean("selfieIntruder", false)
            }

        }

        else -> {
            val context = owner as Activity

            val fragment = extra as PasswordSettings

            // This design event is logged on every change, before the direction of the toggle is
            // checked.
            AppHelper.logDesignEvent("D_pwd_finger_print", "D_pwd_finger_print")
            if (isChecked) {
                AppHelper.logMarketEvent("M_setting_pass_setitng_fprint_btn_on", "M_setting_pass_setitng_fprint_btn_on")
                AppHelper.logP01MarketEvent("Password_use_fingerprint_enable_99","Password_use_fingerprint_enable_99")

                // Enabling fingerprint is refused while areNotificationsEnabled returns false. The
                // switch is turned back off, false is stored, and an explanatory dialog is shown
                // instead.
                if ( !areNotificationsEnabled(context)) {
                    fragment.binding.useFingerSwitch.isChecked = false
                    fragment.tinyDb.putBoolean("fingerprint", false)
                    // The ObjectRef gives the button listeners a shared, mutable handle on the
                    // dialog. This placeholder Dialog is replaced by the built AlertDialog before
                    // any listener is attached, and the placeholder is never shown.
                    val dialogRef = Ref.ObjectRef<Dialog?>().apply {
                        element = Dialog(context)
                    }


                    val builder = AlertDialog.Builder(
                        ContextThemeWrapper(
                            context,
                            R.style.CustomDialogTheme
                        )
                    )
                    val itemView: View = fragment.layoutInflater.inflate(
                        R.layout.dialog_fingerprint, null as ViewGroup?, false
                    )
                    // Each of the five views is checked in turn, and the first one missing throws
                    // a NullPointerException that names its resource.
                    val cancelBtn = itemView.findViewById<TextView>(R.id.cancel_btn)
                    if (cancelBtn == null) {
                        val resourceName = itemView.resources.getResourceName(R.id.cancel_btn)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    val img = itemView.findViewById<ImageView>(R.id.img)
                    if (img == null) {
                        val resourceName = itemView.resources.getResourceName(R.id.img)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    val settingBtn = itemView.findViewById<TextView>(R.id.setting_btn)
                    if (settingBtn == null) {
                        val resourceName = itemView.resources.getResourceName(R.id.setting_btn)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    val subtitleTextView = itemView.findViewById<TextView>(R.id.subtitleTextView)
                    if (subtitleTextView == null) {
                        val resourceName = itemView.resources.getResourceName(R.id.subtitleTextView)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    val titleTextView = itemView.findViewById<TextView>(R.id.titleTextView)
                    if (titleTextView == null) {
                        val resourceName = itemView.resources.getResourceName(R.id.titleTextView)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    // The cast requires the dialog layout's root to be a ConstraintLayout;
                    // otherwise ClassCastException is thrown.
                    TwoTextBinding(
                        itemView as ConstraintLayout,
                        cancelBtn,
                        settingBtn
                    )

                    builder.setView(itemView)
                    // The built dialog is stored before the listeners below are created, so the
                    // element they read is the dialog that is actually shown.
                    dialogRef.element = builder.create()
                    dialogRef.element?.setCanceledOnTouchOutside( true )
                    // The settings button gets OptionClickListener with code 1, and cancel gets
                    // ViewClickListener with code 2. Both receive the same dialogRef.
                    settingBtn.setOnClickListener(
                        OptionClickListener(
                            fragment,
                            dialogRef,
                            1
                        )
                    )
                    cancelBtn.setOnClickListener(
                        ViewClickListener(
                            dialogRef,
                            2
                        )
                    )
                    dialogRef.element?.setOnDismissListener { }
                    // The background is applied before show(), so the dialog first appears already
                    // styled.
                    dialogRef.element?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
                    dialogRef.element?.show()

                } else {
                    // With notifications enabled, true is stored directly and no dialog appears.
                    fragment.tinyDb.putBoolean("fingerprint", true)
                }


            } else {
                AppHelper.logMarketEvent("M_setting_pass_setitng_fprint_btn_off", "M_setting_pass_setitng_fprint_btn_off")
                AppHelper.logP01MarketEvent("Password_use_fingerprint_disable_99","Password_use_fingerprint_disable_99")
                // Turning the switch off always stores false, whatever the notification state.
                fragment.tinyDb.putBoolean("fingerprint", false)
            }
        }
        }
    }



}
