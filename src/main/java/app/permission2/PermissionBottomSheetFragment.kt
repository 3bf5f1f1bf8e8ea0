package app.permission2

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.config.Repository
import app.dialogs.AppHelper
import app.dialogs.applyDialogStyle
import app.dialogs.postDelayedOnMainThread
import app.dialogs.setDialogContentView
import app.tasks3.TaskRunnable
import app.ui.binding.PermissionSheetBinding
import app.ui.binding.TitleBinding
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.locker.utils.permissionOverlay.AppUsageOverlay
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import storage.TinyDb
import views.ViewFinder
import app.dialogs.withFragmentActivity
import logging.AppLogger
import org.koin.android.ext.android.get

/**
 * Bottom sheet with one row and switch for overlay permission and one for usage access.
 */
class PermissionBottomSheetFragment : BottomSheetDialogFragment() {

    var binding: PermissionSheetBinding? = null
    /**
     * Separate request codes tell the two settings screens' results apart.
     */
    var permissionRequestCode = 1
    var overlayRequestCode = 2

    /**
     * Set when either settings screen is opened. It is cleared on the first grant seen afterwards,
     * so the allow events are logged only once per request.
     */
    var awaitingOverlayResult = false
    /**
     * Resolved through Koin when the fragment is constructed, not at attach time.
     */
    val preferences: Repository =
        get()
    val permissionState: TinyDb = preferences.tinyDb

    var onDismissCallback: Function1<Boolean, Unit>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.Theme_PopupMenu_1)
        // Opens fully expanded, so both permission rows are visible without dragging.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.bottom_sheet_persistent, container, false)

        // Tracks the view that is looked up, so a missing one can be reported
        var missingId = R.id.appear_on_top_switch
        // Lookups run in a fixed order and missingId is advanced before each one, so the exception
        // names only the first missing view.
        val appearOnTopSwitch =
            ViewFinder.findChildViewById(R.id.appear_on_top_switch, rootView) as SwitchCompat?
        if (appearOnTopSwitch != null) {
            missingId = R.id.consAppearPermission
            val consAppearPermission =
                ViewFinder.findChildViewById(R.id.consAppearPermission, rootView) as ConstraintLayout?
            if (consAppearPermission != null) {
                missingId = R.id.consUsagePermission
                val consUsagePermission =
                    ViewFinder.findChildViewById(R.id.consUsagePermission, rootView) as ConstraintLayout?
                if (consUsagePermission != null) {
                    missingId = R.id.imgSecure
                    // imgSecure and the text views must exist but are not kept in the binding.
                    if ((ViewFinder.findChildViewById(R.id.imgSecure, rootView) as ImageView?) != null) {
                        missingId = R.id.permissionInfoButton
                        val permissionInfoButton =
                            ViewFinder.findChildViewById(R.id.permissionInfoButton, rootView) as ImageView?
                        if (permissionInfoButton != null) {
                            missingId = R.id.txtDrawDetail
                            if ((ViewFinder.findChildViewById(R.id.txtDrawDetail, rootView) as TextView?) != null) {
                                missingId = R.id.txtDrawTop
                                if ((ViewFinder.findChildViewById(R.id.txtDrawTop, rootView) as TextView?) != null) {
                                    missingId = R.id.txtPermissionRquired
                                    if ((ViewFinder.findChildViewById(R.id.txtPermissionRquired, rootView) as TextView?) != null) {
                                        missingId = R.id.txtUsageDetail
                                        if ((ViewFinder.findChildViewById(R.id.txtUsageDetail, rootView) as TextView?) != null) {
                                            missingId = R.id.txtUsageTop
                                            if ((ViewFinder.findChildViewById(R.id.txtUsageTop, rootView) as TextView?) != null) {
                                                missingId = R.id.usage_switch
                                                val usageSwitch =
                                                    ViewFinder.findChildViewById(R.id.usage_switch, rootView) as SwitchCompat?
                                                if (usageSwitch != null) {
                                                    // The root cast requires the layout's top element to
                                                    // be a FrameLayout.
                                                    binding = PermissionSheetBinding(
                                                        rootView as FrameLayout,
                                                        appearOnTopSwitch,
                                                        consAppearPermission,
                                                        consUsagePermission,
                                                        permissionInfoButton,
                                                        usageSwitch
                                                    )

                                                    logDebug("onCreateView")

                                                    return binding?.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Replaced on every schedulePermissionCheck call. Cancelling its callbacks on destroy keeps a
     * pending check from starting activities after the fragment is gone.
     */
    var handler: Handler? = null

    override fun onDestroy() {
        logDebug("onDestroy")
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // "== true" treats a missing binding as unchecked, so dismissing before the view exists
        // logs the disable event.
        val usageChecked = binding?.usageSwitch?.isChecked == true
        val overlayChecked = binding?.appearOnTopSwitch?.isChecked == true
        if (usageChecked && overlayChecked) {
            // Both permissions granted – no logging needed
        } else {
            AppHelper.logMarketEvent("M_home_screen_premission_disable", "M_home_screen_premission_disable")
        }
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        logDebug("onResume()")
        // view is null before onCreateView, in which case nothing is posted.
        view?.post { withFragmentActivity(PermissionRecheckCallback(this)) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logDebug("onViewCreated")
        try {
            dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetDialogAnimation
            binding?.let {
                AppHelper.logP01MarketEvent(
                    "Permission_dialogue_shown_99",
                    "Permission_dialogue_shown_99"
                )
                // Both row listeners set isSplashEnabled to true before posting their task;
                // PermissionRecheckCallback sets it back to false.
                it.consAppearPermission.setOnClickListener(PermissionClickListener(this, view, 0))
                it.consUsagePermission.setOnClickListener(OverlayClickListener(view, this))
                it.permissionInfoButton.setOnClickListener { withFragmentActivity(PermissionInfoDialog) }
            }
        } catch (e: IllegalStateException) {
            logDebug("Exception 1:${e.message}")
        } catch (e: java.lang.RuntimeException) {
            logDebug("Exception 1:${e.message}")
        } catch (e: Exception) {
            logDebug("Exception 1:${e.message}")
        }
    }

    /**
     * Example: a call at time t runs PermissionCheckTask at t + 500 ms. If that task reschedules,
     * the next check runs at t + 1000 ms.
     */
    fun schedulePermissionCheck(context: Context, overlayGranted: Boolean) {
        logDebug("checkPermissionGranted called")
        handler = postDelayedOnMainThread(
            PermissionCheckTask(this, overlayGranted, context),
            500
        )
    }

    /**
     * Reads the usage-stats app op for this app's own uid. checkOpNoThrow returns a mode instead
     * of throwing; any mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as not
     * granted.
     */
    fun hasUsageAccess(context: Context): Boolean {
        return try {
            val packageInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
            val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

            val mode = appOps.checkOpNoThrow(
                "android:get_usage_stats", packageInfo.uid, packageInfo.packageName
            )

            mode == AppOpsManager.MODE_ALLOWED
        } catch (e: PackageManager.NameNotFoundException) {
            // The app's own package should always resolve; false is a fallback.
            false
        }
    }


    /**
     * Clears pending checks and the splash flag first, then syncs the switches with the
     * permissions actually held.
     */
    class PermissionRecheckCallback(
        private val fragment: PermissionBottomSheetFragment,
    ) : Function1<Activity, Unit> {

        override fun invoke(activity: Activity) {
            try {
                fragment.handler?.removeCallbacksAndMessages(null)
                fragment.preferences.isSplashEnabled = false

                fragment.binding?.let { bind ->

                    when {
                        // Each switch that is still off is flipped here. The sheet is
                        // dismissed either way.
                        fragment.hasUsageAccess(activity) && Settings.canDrawOverlays(activity) -> {
                            PermissionBottomSheetFragment.logDebug("Both overlay & usage Granted ")

                            // Enable switches
                            if (!bind.usageSwitch.isChecked) {
                                // Code 2 logs the usage-access events, code 1 the overlay events.
                                logHomeScreenAllow(fragment, 2)
                                logPermissionEnabled(fragment, 2)
                                bind.usageSwitch.isChecked = true

                            }
                            if (!bind.appearOnTopSwitch.isChecked) {
                                logHomeScreenAllow(fragment, 1)
                                logPermissionEnabled(fragment, 1)
                                bind.appearOnTopSwitch.isChecked = true
                            }

                            AppHelper.logP01MarketEvent(
                                "Both_overlay_and_usage_granted_99",
                                "Both_overlay_and_usage_granted_99"
                            )
                            // The callback receives true before dismiss, so it runs while the
                            // fragment is still attached.
                            fragment.onDismissCallback?.invoke(true)
                            fragment.dismiss()
                        }

                        fragment.hasUsageAccess(activity) -> {
                            // Enable switches
                            if (fragment.awaitingOverlayResult) {
                                fragment.awaitingOverlayResult = false;
                                logHomeScreenAllow(fragment, 2);
                                logPermissionEnabled(fragment, 2);
                            }
                            PermissionBottomSheetFragment.logDebug("Usage Access Granted")
                            bind.usageSwitch.isChecked = true
                        }

                        Settings.canDrawOverlays(activity) -> {
                            if (fragment.awaitingOverlayResult) {
                                fragment.awaitingOverlayResult = false;
                                logHomeScreenAllow(fragment, 1);
                                logPermissionEnabled(fragment, 1);
                            }
                            PermissionBottomSheetFragment.logDebug("Overlay Granted")
                            bind.appearOnTopSwitch.isChecked = true
                        }

                    }
                }
            }
            catch (e: IllegalStateException) {
                PermissionBottomSheetFragment.logDebug(
                    "Exception 1:${e.message}"
                )
            } catch (e: java.lang.RuntimeException) {
                PermissionBottomSheetFragment.logDebug(
                    "Exception 2:${e.message}"
                )
            } catch (e: Exception) {
                PermissionBottomSheetFragment.logDebug(
                    "Exception 3:${e}"
                )
            }
        }
    }

    class UsagePermissionRequest(

        private val fragment: PermissionBottomSheetFragment
    ) : Function1<Activity, Unit> {

        override fun invoke(activity: Activity) {
            // Does nothing when usage access is already held.
            if (
                !fragment.hasUsageAccess(activity)
            ) {
                // Set before the settings screen opens, so the grant is logged on return.
                fragment.awaitingOverlayResult = true
                try {
                    fragment.startActivityForResult(
                        Intent(
                            Settings.ACTION_USAGE_ACCESS_SETTINGS,
                            Uri.parse(
                                "package:${fragment.activity?.packageName}"

                            )
                        ),
                        fragment.permissionRequestCode
                    )

                } catch (e: Exception) {
                    PermissionBottomSheetFragment.logDebug("Exception consUsagePermission :${e.message}")
                    // Retries without the package URI if the package-specific screen cannot be
                    // opened.
                    fragment.startActivityForResult(
                        Intent(
                            Settings.ACTION_USAGE_ACCESS_SETTINGS
                        ), fragment.permissionRequestCode
                    )
                }

                // Launched after the settings screen, so it opens on top of it.
                activity.startActivity(Intent(activity, AppUsageOverlay::class.java))
                // true makes the poll wait for usage access.
                fragment.schedulePermissionCheck(activity, true)

            }
        }

    }

    class OverlayPermissionRequest(
        private val view: View,
        private val fragment: PermissionBottomSheetFragment
    ) : Function1<Activity, Unit> {

        override fun invoke(activity: Activity) {
            // Does nothing when the overlay permission is already held.
            if (!Settings.canDrawOverlays(activity)) {
                fragment.awaitingOverlayResult = true
                fragment.startActivityForResult(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${activity.packageName}")
                    ),
                    fragment.overlayRequestCode
                )

                // Runs on its own 300 ms delay, apart from the 500 ms permission poll.
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(5, view, fragment), 300)
                // false makes the poll wait for the overlay permission.
                fragment.schedulePermissionCheck(activity, false)

            }
        }

    }

    object PermissionInfoDialog : Function1<Activity, Unit> {

        override fun invoke(activity: Activity) {
            val dialog = Dialog(activity, R.style.MyDialog)
            val view = activity.layoutInflater.inflate(R.layout.dialog_permission_info, null)
            val gotItButton = ViewFinder.findChildViewById(R.id.gotItButton, view) as TextView?
            if (gotItButton == null) {
                // Throws, like onCreateView, when the layout lacks the button.
                val resourceName = view.resources.getResourceName(R.id.gotItButton)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val layout = view as ConstraintLayout
            TitleBinding(layout, gotItButton)
            dialog.applyDialogStyle(true)
            dialog.setDialogContentView(layout)
            gotItButton.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }

    }

    companion object {
        val defaultCode = 0

        fun logHomeScreenAllow(
            fragment: PermissionBottomSheetFragment,
            permissionCode: Int
        ) {
            // Code 1 logs the overlay ("premission1") event; any other value logs the usage
            // ("premission2") event.
            val event = if (permissionCode == 1)
                "M_home_screen_premission1_allow" else "M_home_screen_premission2_allow"
            AppHelper.logMarketEvent(event, event)
        }

        fun logPermissionEnabled(
            fragment: PermissionBottomSheetFragment,
            permissionCode: Int
        ) {
            val event = if (permissionCode == 1)
                "Appear_on_top_enable_99" else "Usage_data_access_enable_99"
            AppHelper.logMarketEvent(event, event)
        }

        fun logDebug(message: String) {
            // Every message carries the same prefix, so this sheet's log lines can be filtered.
            AppLogger.instance.log("PermissionNeeded : $message")
        }
    }
}
