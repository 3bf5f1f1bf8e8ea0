/*
 * Shared base for the app's settings and permission screens: it checks and requests runtime
 * permissions, starts the lock service, styles the three setting tabs and shows the unlock-limit
 * dialog, keeping values in tinyDB. For runtime permissions, checkPermission fills
 * requiredPermissions and requests them with code 0. onRequestPermissionsResult then re-checks
 * that same array, reports the result to AppHelper.pendingBooleanCallback and hands off to
 * BottomSheetLambda. The lock service runs through checkPermissions, which may first ask for
 * notification permission, then onPermissionAllowed, then startLockService and applyLockState.
 * tinyDB is assigned in onCreate, so every method that touches it needs onCreate to have run
 * first.
 */
package app.intruder

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialogs.AppHelper
import app.dialogs.setOnClickAction
import app.dialogs.isDarkMode
import app.dialogs.showAskPermissionDialog
import app.dialogs.withFragmentActivity
import logging.AppLogger
import storage.TinyDb
import app.ui.binding.GenericDialogRvBinding
import app.viewmodels.MainViewModel
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.manager.service.ForegroundService
import com.example.applocker.ui.features.intruderSelfie.IntruderSelfieFragment
import com.example.applocker.ui.fragments.dashboard.model.GenericDialogModel
import com.example.applocker.utility.locale.LocaleHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.dialog.DialogAdapter
import kotlin.jvm.internal.Ref

/**
 * Subclasses get the shared helpers and the onCreate setup; since viewModel is obtained with
 * activityViewModel, all fragments hosted by the same activity read and change one MainViewModel
 * instance.
 */
abstract class BaseFunctionsFragment : Fragment() {

    val viewModel: MainViewModel by activityViewModel()
    /**
     * Assigned in onCreate from viewModel.repository; reading it earlier, or after onCreate caught
     * an exception, throws UninitializedPropertyAccessException.
     */
    lateinit var tinyDB: TinyDb
    val tinyDb: TinyDb get() = tinyDB
    /**
     * Requested on API 33 and above; checkPermission switches to basicPermissions on API 32 and
     * below, so READ_EXTERNAL_STORAGE is only asked for on newer devices.
     */
    val allPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    val basicPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Set by checkPermission and read again by onRequestPermissionsResult for request code 0, so
     * it must be assigned before such a result arrives.
     */
    lateinit var requiredPermissions: Array<String>



    /**
     * Results carrying this request code only produce a toast in onRequestPermissionsResult.
     */
    private val notificationRequestCode = 33
    /**
     * Throttle state for checkPermission: with lastCheckTime 10000, a call at elapsed time 10400
     * is ignored (400 is not above 500), while one at 10600 runs and becomes the new
     * lastCheckTime.
     */
    var lastCheckTime = 0L
    var checkIntervalMs = 500

    /**
     * Acts only when the view model holds a non-empty current title; any exception from
     * applyLockState is caught and dropped.
     */
    fun onActivityReady(activity: Activity) {
        try {
            if (viewModel.currentTitle != "") {
                AppLogger.logger.log("MoveTab, 5")
                applyLockState()
            }
        } catch (err: Exception) {
        }
    }

    /**
     * The active tab gets the Primary tint and the rounded blue background; an inactive tab gets
     * the secondary tint and loses its background.
     */
    private fun applyTabStyle(context: Context, isActive: Boolean, icon: ImageView, layout: ConstraintLayout) {
        if (isActive) {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.Primary))
            layout.setBackgroundResource(R.drawable.blue_rounded_corner_btn)
        } else {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.Icon_Secondary))
            layout.background = null
        }
    }

    /**
     * The from value picks the storage key; the same three strings are used by showLimitDialog,
     * and any other value stores nothing.
     */
    fun saveLimit(data:String,from:String){
        AppLogger.logger.debug("AppLockTag: setLimit $data From:$from")
        when(from){
            "Intruder"-> tinyDB.putString("selfiLimit", data)
            "Audio"-> tinyDB.putString("audioLimit", data)
            "Setting"-> tinyDB.putString("lockLimit", data)
        }
    }

    fun updateTabs(
        ctx: Context,
        selected: Int,
        tabSetting: ConstraintLayout,
        tabSettingAudioAlert: ConstraintLayout,
        tabSettingIntruderSelfie: ConstraintLayout,
        imgTabSetting: ImageView,
        imgTabSettingAudioAlert: ImageView,
        imgTabSettingIntruderSelfie: ImageView,
        tabSettingSelected: ImageView,
        tabSettingAudioAlertSelected: ImageView,
        tabSettingIntruderSelfieSelected: ImageView
    ) {
        // Index 0 is the setting tab, 1 the audio alert tab and 2 the intruder selfie tab; each
        // branch shows one selection marker, hides the other two and styles one tab as active,
        // while any other index leaves the views unchanged.
        when (selected) {
            0 -> {
                tabSettingSelected.visibility = View.VISIBLE
                tabSettingAudioAlertSelected.visibility = View.GONE
                tabSettingIntruderSelfieSelected.visibility = View.GONE

                applyTabStyle(ctx, true, imgTabSetting, tabSetting)
                applyTabStyle(ctx, false, imgTabSettingAudioAlert, tabSettingAudioAlert)
                applyTabStyle(ctx, false, imgTabSettingIntruderSelfie, tabSettingIntruderSelfie)
            }

            1 -> {
                AppHelper.hideView(tabSettingSelected)
                AppHelper.showView(tabSettingAudioAlertSelected)
                AppHelper.hideView(tabSettingIntruderSelfieSelected)


                applyTabStyle(ctx, false, imgTabSetting, tabSetting)
                applyTabStyle(ctx, true, imgTabSettingAudioAlert, tabSettingAudioAlert)
                applyTabStyle(ctx, false, imgTabSettingIntruderSelfie, tabSettingIntruderSelfie)
            }

            2 -> {
                AppHelper.hideView(tabSettingSelected)
                AppHelper.hideView(tabSettingAudioAlertSelected)
                AppHelper.showView(tabSettingIntruderSelfieSelected)


                applyTabStyle(ctx, false, imgTabSetting, tabSetting)
                applyTabStyle(ctx, false, imgTabSettingAudioAlert, tabSettingAudioAlert)
                applyTabStyle(ctx, true, imgTabSettingIntruderSelfie, tabSettingIntruderSelfie)
            }
        }
    }

    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        // The fragment must be attached: with no context the null result cannot be cast to
        // ActivityManager and the call throws.
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every running service; a match is by fully qualified class name.
        for (runningServiceInfo in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == runningServiceInfo.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * The flag is stored before the service starts, and the lock state is applied last.
     */
    fun onPermissionAllowed(activity: Activity) {
        tinyDB.putBoolean("isPermissionSet", true)
        startLockService()
        onActivityReady(activity)
    }

    fun checkPermissions(isPermissionSet: Boolean, activity: Activity) {


        try {
            // Example: on API 34 with isPermissionSet true and notifications denied, the dialog is
            // shown and onPermissionAllowed is not called here; on API 31, or with isPermissionSet
            // false, onPermissionAllowed runs at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isPermissionSet) {
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    activity.showAskPermissionDialog(
                        NotificationPermissionRequest(activity, this)
                    )
                } else {
                    AppLogger.logger.log("checkCallbacks -> permissionFun 4.1")
                    onPermissionAllowed(activity)
                }
            } else {
                AppLogger.logger.log("checkCallbacks -> permissionFun 5")
                onPermissionAllowed(activity)
            }
        } catch (err: Exception) {
            AppLogger.logger.log("permissionAllowed exception: ${err.message}")
        }
    }



    fun setRatingTime() {
        val currentTimeMillis = System.currentTimeMillis()
        // 24 × 60 × 60 × 1000 = 86,400,000 ms.
        val oneDayMillis = 24 * 60 * 60 * 1000 // One day
        val timeToShowDialog = currentTimeMillis + oneDayMillis
        tinyDB.putLong("timeToShowDialog", timeToShowDialog)
    }

    fun shouldShowRating(): Boolean {
        val isSet = tinyDB.getBoolean("isRatingSet")
        // If getLong falls back to the default given here, that default is read before the second
        // currentTimeMillis call and so is never later, which makes a missing time count as due.
        val shouldShow = !isSet && tinyDB.getLong("timeToShowDialog", System.currentTimeMillis()) <= System.currentTimeMillis()

        return shouldShow
    }


    fun startLockService() {
        // Both API branches run the same steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                // Nothing is started when ForegroundService already appears among the running
                // services.
                if (!isServiceRunning(ForegroundService::class.java)) {
                    // Set the appLockStatus to true before starting the service
                    tinyDB.putBoolean("appLockStatus", true)

                    // If the fragment has no view yet, or it is gone, view is null and the restart
                    // is skipped; otherwise the restart runs later on the main thread.
                    view?.post { withFragmentActivity(ServiceRestartLambda) }
                }
            } catch (err: Exception) {
                AppLogger.logger.log("mServiceStart -> exception $err")
            }
        } else {
            try {
                if (!isServiceRunning(ForegroundService::class.java)) {
                    // Set the appLockStatus to true before starting the service
                    tinyDB.putBoolean("appLockStatus", true)

                    view?.post { withFragmentActivity(ServiceRestartLambda) }
                }
            } catch (err: Exception) {
                AppLogger.logger.log("mServiceStart -> exception $err")
            }
        }
    }


    fun applyLockState() {
        // An empty title means no app is selected, so no status update or tab move happens.
        if (viewModel.currentTitle != "") {
            viewModel.updateAppStatus(viewModel.currentTitle, true)
            viewModel.moveTab(viewModel.currentTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The locale is applied before tinyDB is assigned; an exception at this step skips the
            // assignment, and the catch below only logs it.
            withFragmentActivity { LocaleHelper.onAttach(it, "en") }
            tinyDB = viewModel.repository.tinyDb
            lifecycleScope.launch(Dispatchers.IO + AppHelper.exceptionHandler) {
                withFragmentActivity {
                    (it.isDarkMode()).also { isDarkMode ->


                        launch(Dispatchers.Main + AppHelper.exceptionHandler) {

                        }
                    }
                }
            }
            val intruderSelfieFragment = IntruderSelfieFragment()
        }catch (e:Exception){
            AppLogger.logger.log("BaseFunctionsFragment -> ${e.message}")
        }
    }


    companion object{
        const val DEFAULT_INT=0
    }
    var dialog: androidx.appcompat.app.AlertDialog? = null
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Request code 0 comes from checkPermission; notificationRequestCode gets its own branch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)



        if (requestCode == 0) {
            // The callback is read even when it is null; it is then simply not invoked.
            AppHelper.pendingBooleanCallback.let { callback ->
                val deniedPermissions = mutableListOf<String>()
                // Each permission is checked again instead of reading grantResults, so a
                // permission that was granted earlier still counts as granted.
                this.activity?.let { context ->
                    requiredPermissions.forEach { permission ->
                        if (ContextCompat.checkSelfPermission(context,
                                permission
                            ) != PackageManager.PERMISSION_GRANTED) {
                            AppLogger.logger.log("mCheck44 permission: $permission")
                            deniedPermissions.add(permission)
                        }
                    }
                }

                // Example: CAMERA granted and WRITE_EXTERNAL_STORAGE denied leaves one denied
                // entry, so the callback receives false.
                val allGranted = deniedPermissions.isEmpty()
                AppLogger.logger.log("mCheck44 permission: ${allGranted}")
                callback?.invoke(allGranted)
                // Allowed or refused, overlay and usage access come next (the sheet while either is
                // missing).
                withFragmentActivity(BottomSheetLambda(this, false, null))
            }
        } else if (requestCode == notificationRequestCode) {
            AppLogger.logger.log("Outside of permission")
            withFragmentActivity {
                // An interrupted request delivers no results
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(it, "Permissions granted.", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(it, "This permission is required to show notification", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    //check all app permissions
     fun checkPermission(
        onPermissionResult: ((Boolean) -> Unit)? = null, isBottomSheet: Boolean = false
    ) {
         // Calls within checkIntervalMs of the previous accepted call return without doing
         // anything, which also drops their callback.
         AppLogger.logger.debug("AppLockTag: checkPermission")
        // elapsedRealtime is monotonic, so changing the wall clock does not affect the throttle.
        val currentTime = SystemClock.elapsedRealtime()

        if (currentTime - lastCheckTime > checkIntervalMs) {
            lastCheckTime = currentTime
            withFragmentActivity { activity ->
                requiredPermissions = allPermissions

                // On API 32 and below, use the basic permission set
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    requiredPermissions = basicPermissions
                }

                // Check current permission status
                val missingPermissions = requiredPermissions.filter {
                    ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
                }

                // With something missing, the bottom-sheet path asks through a dialog before
                // requesting, while the other path requests directly; both use code 0, so the
                // result returns to onRequestPermissionsResult.
                if (missingPermissions.isNotEmpty()) {
                    // Request permissions
                    if (isBottomSheet) {
                        // onPermissionResult is not stored on this path. The result goes to
                        // whatever AppHelper.pendingBooleanCallback already holds.
                        activity.showAskPermissionDialog {
                            requestPermissions(requiredPermissions, 0)
                        }
                    } else {
                        // Stored before requesting, because onRequestPermissionsResult reads the
                        // callback from AppHelper rather than from this call.
                        AppHelper.pendingBooleanCallback = onPermissionResult
                        requestPermissions(requiredPermissions, 0)
                    }
                } else {
                    // Permissions already granted
                    onPermissionResult?.invoke(true)
                    // Then overlay and usage access, as after a request
                    BottomSheetLambda(this, isBottomSheet, null).invoke(activity)
                }
            }
        }
    }

    /** Shows the permission sheet while overlay or usage access is missing (BottomSheetLambda). */
    fun requestLockPermissions(callback: ((Boolean) -> Unit)? = null) =
        withFragmentActivity(BottomSheetLambda(this, true, callback))

    /**
     * Usage access is an app-op rather than a runtime permission, so it is read through
     * AppOpsManager; any mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as not
     * granted.
     */
    fun hasUsageStatsPermission(context: Context): Boolean {


        return try {
            // Fetch the ApplicationInfo for the current app package
            val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
            // Get the AppOpsManager system service to check permissions
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Check if the USAGE_STATS permission is allowed
            val mode = appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,                        // Permission being checked
                applicationInfo.uid,                                        // App UID
                applicationInfo.packageName                                 // Package name
            )
            // Return true if the permission is allowed
            mode == AppOpsManager.MODE_ALLOWED
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package is not found, return false
            false
        }
    }

    // Shows the unlock limit dialog
    fun showLimitDialog(unlockLimitText:TextView,unlockLimitCount:TextView,arrayList:ArrayList<GenericDialogModel>,selectedOption:Int,from:String,callback: (String) -> Unit) {
        try{
            // Nothing is shown when withFragmentActivity does not run its block; exceptions thrown
            // inside are printed by the catch below.
            withFragmentActivity { mActivity ->
                val dialogBuilder = AlertDialog.Builder(mActivity)

                // Inflated with the fragment's layoutInflater and then used as the dialog's custom
                // view.
                val dialogBinding = GenericDialogRvBinding.inflate(layoutInflater)

                dialogBuilder.setView(dialogBinding.rootLayout)
                // The dialog is shown before its title, text and list are filled; the bound views
                // still update while it is visible.
                val limitDialog = dialogBuilder.create()
                limitDialog?.apply {
                    window?.let {
                        it.setBackgroundDrawableResource(android.R.color.transparent)
                    }
                    show()
                }
                // Starts at selectedOption and follows adapter clicks. Cancel discards it, and
                // Apply stores the value at that position (LockLimitLambda).
                val selectedIndex = Ref.IntRef()
                // The same IntRef goes to both the adapter and the apply action, so a row click
                // changes the index that Apply later reads.
                selectedIndex.element = selectedOption
                dialogBinding.titleText.text = resources.getString(R.string.unlock_limit)
                // A from value other than the three known strings leaves the description at its
                // layout default while still showing it.
                when(from){
                    "Intruder"-> dialogBinding.descriptionText.text = getString(R.string.set_wrong_attempt_limit_to_capture_intruder_selfie)
                    "Audio"-> dialogBinding.descriptionText.text = getString(R.string.set_wrong_attempt_limit_to_trigger_audible_alert_alarm)
                    "Setting"-> dialogBinding.descriptionText.text = getString(R.string.set_wrong_attempts_limit_to_disable_lock_for_15_sec)
                }
                AppHelper.showView(dialogBinding.descriptionText)
                //setup recyclerview
                dialogBinding.dataList.layoutManager = LinearLayoutManager(mActivity)
                // IntRefSetterLambda receives the IntRef that Apply reads, so the position it
                // writes there is what Apply uses.
                dialogBinding.dataList.adapter = DialogAdapter(arrayList, IntRefSetterLambda(selectedIndex))


                // Cancel dismisses without calling saveLimit or the callback.
                dialogBinding.cancelButton.setOnClickAction { limitDialog.dismiss() }
                dialogBinding.applyButton.setOnClickAction(
                    LockLimitLambda(selectedIndex, this, from, unlockLimitText, mActivity, unlockLimitCount, limitDialog, callback)
                )
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

}
