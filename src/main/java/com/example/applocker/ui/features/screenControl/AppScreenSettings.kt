/*
 * Shows a searchable list of apps and, when one is tapped, opens a dialog that edits that app's
 * screen settings: keep screen on, a brightness level, and a rotation choice. The hidden-apps
 * LiveData drives the list through AppListRefresher. Search text filters allApps into
 * filteredApps. The fragment's fields hold the dialog's working state: showDialogAppScreen copies
 * them from the tapped Apps record, the dialog's listeners change them, and OK passes them to
 * viewModel.updateAppScreenData. A tap only opens the dialog after a time check and, on first use,
 * after overlay and usage access are granted.
 */
package com.example.applocker.ui.features.screenControl

import app.list.AppListAdapter
import app.screencontrol.AppListRefresher
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.fragment.findNavController
import app.intruder.BaseFunctionsFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.activity.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.ui.binding.AppScreenDialogBinding
import app.ui.binding.SearchListBinding
import logging.AppLogger
import app.dialogs.KeyboardVisibilityListener
import app.dialogs.clearFocusAndHideKeyboard
import app.dialogs.dpToPx
import app.dialogs.hideView
import app.dialogs.normalizeKey
import app.dialogs.setOnClickAction
import app.dialogs.withFragmentActivity as withActivity
import app.dialogs.showView

/**
 * The fragment also serves as the adapter's click callback, so every row tap arrives in
 * onAppClicked with the row position and its Apps record.
 */
class AppScreenSettings : BaseFunctionsFragment(), AppListAdapter.AppClickCallback {

    /**
     * This is assigned in onViewCreated after the search TextWatcher is attached. The watcher
     * calls updateList on it, so it must be set before any text change reaches the listener.
     */
    lateinit var myAdapter: AppListAdapter
    /**
     * This is set in onCreateView. Because the public binding getter is nullable, every caller
     * goes through ?. and does nothing while no view exists.
     */
    private var _binding: SearchListBinding? = null
    val binding get() = _binding
    /**
     * This is true while the search input row is open. handleBackPress uses it to close the search
     * on the first back press instead of leaving the screen.
     */
    private var isSearching = false
    /**
     * This is the stored master flag from Apps.appScreenSettings. When the dialog opens, it picks
     * which branch sets the controls' initial state.
     */
    var appScreenSettingsEnabled = false
    var keepScreenOn = false
    var screenBrightnessEnabled = false
    /**
     * This is a brightness level from 0 to 100, matching the seek bar's max. applyBrightness
     * divides it by 100 to get the window brightness fraction.
     */
    var screenBrightnessValue = 0
    var screenRotationEnabled = false
    /**
     * Rotation options are 0 for autoRotationLayout and 1 to 6 for portraitRotate,
     * portraitReverse, portraitSensor, landscapeRotate, landscapeReverse and landscapeSensor. Each
     * option layout's click handler sets this index.
     */
    var screenRotationChoice = 1

    /**
     * updateColor parses this hex string with Color.parseColor.
     */
    private val unselectedColor = "#AFAFB1"
    /**
     * allApps is the full list that search filters. filteredApps is a separate list that is
     * cleared and refilled on every text change and passed to the adapter.
     */
    var allApps = ArrayList<Apps>()
    var filteredApps = ArrayList<Apps>()
    var searchQuery = ""
    /**
     * This handler runs on the main looper, and onDestroy removes everything posted to it so
     * nothing runs after the fragment is gone.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * -1 means no row is pending. onAppClicked stores the tapped position here, the next search
     * text change passes it to updateList once, and then it is reset to -1.
     */
    var pendingPosition: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = SearchListBinding.inflate(inflater, container, false)

        AppLogger.debug("AppLockTag : onCreateView")

        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on this handler.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // This hides the soft keyboard and drops focus so the keyboard does not stay open over
        // whatever screen comes next.
        binding?.searchView?.let {
            it.clearFocusAndHideKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.applyBarColors(
            R.color.Bg_Surface,
            R.color.navBarColor,
            false
        )
        binding?.apply {

            // Emptying the text fires onTextChanged with an empty query, which restores the full
            // list. The icon is also hidden here directly.
            clearIcon.setOnClickListener {
                searchView.setText("")
                clearIcon.visibility = View.GONE
            }
            // This opens the search row, hides the search icon, and focuses an empty input so
            // typing starts a fresh filter.
            searchIcon.setOnClickListener {
                isSearching = true
                inputRelativeLayout.visibility = View.VISIBLE
                searchIcon.visibility = View.GONE

                searchView.let { mInput ->
                    mInput.text?.clear()
                    mInput.requestFocus()
                }
            }

            leftIcon.setOnClickListener {
                handleBackPress()
            }

            // Filtering runs in onTextChanged, so the list is rebuilt on every keystroke, paste or
            // programmatic setText, including the setText("") calls from the clear icon and
            // handleBackPress.
            searchView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Prevent crashes from null or unexpected errors
                    try {
                        // The list is cleared first so each change rebuilds the results from
                        // allApps instead of narrowing the previous results.
                        filteredApps.clear()
                        // Both the query and each app name go through normalizeKey. contains is
                        // called with ignoreCase false, so matching compares the normalized forms
                        // exactly. For example, normalized names "maps", "mail" and "clock" with
                        // query "ma" keep the first two.
                        searchQuery = s.toString().normalizeKey()
                        if (searchQuery.isNotEmpty()) {
                            clearIcon.visibility = View.VISIBLE
                            allApps.forEach { app ->
                                if (app.name.normalizeKey().contains(searchQuery, false)) {
                                    filteredApps.add(app)
                                }
                            }
                            // The pending row position goes to the adapter with this update only
                            // and is then reset, so a later keystroke does not apply it again.
                            myAdapter.updateList(this@AppScreenSettings,filteredApps,pendingPosition)
                            pendingPosition = -1

                        } else {
                            clearIcon.visibility = View.GONE
                            // An empty query shows every app. Clearing filteredApps does not touch
                            // allApps because they are two separate lists.
                            filteredApps.clear()
                            filteredApps.addAll(allApps)
                            myAdapter.updateList(this@AppScreenSettings,filteredApps,pendingPosition)
                            pendingPosition=-1
                        }


                        // A non-empty result shows the list and hides the toolbar container. An
                        // empty result hides the list, shows the container and sets the
                        // no-apps-found text.
                        if (filteredApps.isNotEmpty()) {
                            resultsRecycler.visibility = View.VISIBLE
                            toolbarContainer.visibility = View.GONE
                            titleText.text = getString(R.string.no_app_locked_yet)
                        } else {
                            resultsRecycler.visibility = View.GONE
                            toolbarContainer.visibility = View.VISIBLE
                            titleText.text = getString(R.string.no_apps_found)
                        }
                    } catch (e: Exception) {
                        AppLogger.log("AppScreenSettings onTextChange: $")
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }

        // The adapter is created here, after the search listener above is wired, and attached
        // before the LiveData observer can deliver data.
        myAdapter = AppListAdapter()
        binding?.resultsRecycler?.adapter = myAdapter
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so
        // AppListRefresher only gets this fragment while its views exist.
        viewModel.repository.dao.observeHiddenApps().observe(viewLifecycleOwner, AppListRefresher(this))
        handler?.postDelayed({
        }, 300)
        // While the keyboard is open, the list gets 280dp of bottom padding so its last rows can
        // scroll above the keyboard. The padding goes back to 0 when the keyboard closes.
        binding?.emptyStateLayout?.let { layout ->
            context?.let { ctx ->
                layout.viewTreeObserver.addOnGlobalLayoutListener(
                    KeyboardVisibilityListener(ctx, layout) { isKeyboardOpen ->
                        if (isKeyboardOpen) {
                            context?.let {
                                binding?.resultsRecycler?.setPadding(0, 0, 0, 280.dpToPx(it))
                            }

                        } else {
                            context?.let {
                                binding?.resultsRecycler?.setPadding(0, 0, 0, 0)
                            }
                        }
                    }
                )
            }
        }

        // The callback is tied to viewLifecycleOwner, so it is removed with the view and only
        // intercepts back while this screen is shown.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppLogger.log("onBackPressed called AppScreenSettings")
                    handleBackPress()
                }
            })
    }

    /**
     * System back and the toolbar's left icon both end up here. The repository's isBackPressed
     * flag is set before either path.
     */
    fun handleBackPress() {
        viewModel.repository.isBackPressed = true
        // This is a two-step back: the first press closes an open search and resets the list
        // through setText(""), and only a press with no search open navigates up.
        if (isSearching) {
            isSearching = false
            binding?.apply {
                searchView.setText("")
                inputRelativeLayout.visibility = View.GONE
                searchIcon.visibility = View.VISIBLE
                searchView.clearFocusAndHideKeyboard()
            }
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * The dialog is posted to the view so it is built on a later main-loop pass, after the current
     * click is handled. If the view is already gone, nothing is shown.
     */
    fun loadAppSettings(app: Apps) {

        AppLogger.log(
            "getAllData 2 packageName: ${app.packageName}, ${app.keepScreenOn}, ${
                app.screenBrightness
            }"
        )

        // view is null once the fragment's view is destroyed, and then the post and the dialog are
        // skipped.
        view?.post {
            showDialogAppScreen(app)
        }

    }


    /**
     * A tap is ignored unless more time than checkIntervalMs has passed since lastCheckTime. For
     * example, with an interval of 1000, lastCheckTime 5000 and a tap at 5600, the difference is
     * 600 and the tap is dropped.
     */
    override fun onAppClicked(position: Int, app: Apps) {
        if ((SystemClock.elapsedRealtime() - lastCheckTime) > checkIntervalMs) {
            // Once the stored isPermissionSet flag is true, the permission check is skipped and
            // the dialog opens directly.
            if (tinyDb.getBoolean("isPermissionSet")) {
                pendingPosition=position
                loadAppSettings(app)
            } else {
                // On the first use, the flag is stored, the dialog opened and the lock service
                // started only from inside the granted callback. If permission is denied, none of
                // this happens and the next tap asks again.
                viewModel.currentTitle = app.packageName
                withPermission {
                    tinyDb.putBoolean("isPermissionSet", true)
                    pendingPosition = position
                    loadAppSettings(app)
                    startLockService()
                }
            }
        }
    }


    /** Runs [onGranted] once overlay and usage access are granted, asking for them first when missing. */
    private fun withPermission(onGranted: () -> Unit) {
        val act = activity ?: return
        // Both overlay and usage access must be present. If the request comes back not granted,
        // onGranted is never called.
        if (Settings.canDrawOverlays(act) && hasUsageStatsPermission(act)) onGranted()
        else requestLockPermissions { granted -> if (granted) onGranted() }
    }

    /**
     * This is true if any of the three toggles is on. The rotation switch uses it, so rotation can
     * only be turned on while keep-screen-on or brightness is already on, or rotation itself is
     * on.
     */
    fun hasActiveSetting(): Boolean {
        return screenRotationEnabled || screenBrightnessEnabled || keepScreenOn
    }


    /**
     * This changes only the dialog's own window, as a live preview. It does not change the system
     * brightness setting.
     */
    private fun applyBrightness(value: Int) {
        try {
            val attributes = dialog?.window?.attributes
            // A progress of 0 to 100 maps to a window brightness of 0.0 to 1.0. For example, 50
            // gives 0.5 and 7 gives 0.07.
            attributes?.screenBrightness = value.toFloat() / 100
            // The attributes object is assigned back to the window because changing the copied
            // params alone does not change the window.
            dialog?.window?.attributes = attributes
        } catch (e: Exception) {
            AppLogger.log(" mBrightness ${e.message}")
        }
    }


    /** Hands the dialog's window back to the system brightness. */
    private fun clearBrightnessOverride() {
        val attributes = dialog?.window?.attributes
        attributes?.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        dialog?.window?.attributes = attributes
    }

    /**
     * The tapped app's stored values are loaded into the fragment fields first. All listeners and
     * the initial-state code below read and write those fields, not the Apps record.
     */
    private fun showDialogAppScreen(app: Apps) {
        withActivity { mActivity ->
            try {

                // These copies overwrite whatever an earlier dialog left, including edits that
                // were cancelled.
                appScreenSettingsEnabled = app.appScreenSettings
                keepScreenOn = app.keepScreenOn
                screenBrightnessEnabled = app.screenBrightness
                screenBrightnessValue = app.screenBrightnessValue
                screenRotationEnabled = app.screenRotation
                screenRotationChoice = app.screenRotationChoice



                // Any earlier dialog is dismissed so that only one dialog uses the shared dialog
                // field and its brightness override at a time.
                if (dialog != null) {
                    dialog?.dismiss()
                }

                val dialogView = AppScreenDialogBinding.inflate(layoutInflater)

                // The dialog cannot be cancelled, so it only closes through OK, Cancel or an
                // explicit dismiss. Each of these ends in the dismiss listener that clears the
                // brightness override.
                MaterialAlertDialogBuilder(mActivity)
                    .setView(dialogView.root).apply {
                        setCancelable(false)
                    }.create().apply {
                        show()
                        // The new dialog is stored in the fragment's dialog field, which
                        // applyBrightness, clearBrightnessOverride and the buttons use to reach
                        // its window.
                        dialog = this
                    }


                try {
                    // The icon is drawn to a 94x94 bitmap. If the package is not installed, the
                    // exception is caught and the layout's default image stays.
                    val appIcon = mActivity.packageManager.getApplicationIcon(app.packageName)
                    val scaledBitmap = Bitmap.createScaledBitmap(appIcon.toBitmap(94, 94, null), 94, 94, true)

                    dialogView.appImage?.setImageBitmap(scaledBitmap)
                } catch (e: PackageManager.NameNotFoundException) {
                    // Handle error if app not installed
                }
                dialogView.appNameText?.text = app.name

                // The row and the brightness button call performClick on their radio so that the
                // checked-change listener below does all the work.
                dialogView.keepScreenOnLayout.setOnClickAction {
                    // Check radio ONE
                    dialogView.radioOne.performClick()
                }

                // Checking or unchecking the first radio only updates keepScreenOn. Nothing is
                // saved until OK.
                dialogView.radioOne.setOnCheckedChangeListener { _, isChecked ->

                    AppLogger.debug("one clicked checkbox = $isChecked")

                    withActivity { activity ->
                        keepScreenOn = isChecked
                    }

                    updateColor(isChecked)

                }

                dialogView.screenBrightnessButton?.setOnClickListener {
                    dialogView.radioTwo.performClick()

                }

                // Checking the second radio previews the saved level on the dialog window and
                // moves the slider to it. Unchecking gives the window back to system brightness
                // and hides the slider.
                dialogView.radioTwo.setOnCheckedChangeListener { _, isChecked ->


                    AppLogger.debug("two clicked checkBox = $isChecked")

                    withActivity { activity ->
                        screenBrightnessEnabled = isChecked

                        // Setting progress here fires onProgressChanged when the value changes,
                        // because the seek bar listener is attached before any user tap.
                        if (isChecked) {
                            applyBrightness(screenBrightnessValue)
                            dialogView.brightnessSeekBar.progress = screenBrightnessValue

                        } else {

                            clearBrightnessOverride()

                        }
                        if (isChecked) {
                            dialogView.screenBrightnessLayout.showView()
                        } else {
                            dialogView.screenBrightnessLayout.hideView()
                        }

                    }

                }

                // The max of 100 matches the divide by 100 in applyBrightness, so progress is a
                // percentage.
                dialogView.brightnessSeekBar?.max = 100
                dialogView.brightnessSeekBar?.keyProgressIncrement = 1


                // When brightness starts disabled, the slider and the stored value are reset to
                // 50, so turning brightness on later starts at half brightness and not at an old
                // value.
                if (screenBrightnessEnabled == false) {
                    try {
                        dialogView.brightnessSeekBar?.progress = 50


                        screenBrightnessValue = 50
                        dialogView.seekProgressText?.text =
                            dialogView.brightnessSeekBar?.progress.toString()
                    } catch (e: Exception) {
                        AppLogger.log("appscreensettings exception: ${e.message}")
                    }
                }

                // A level of 0 is raised to 1. The change listener is attached only below, so this
                // does not update screenBrightnessValue or the label.
                if (dialogView.brightnessSeekBar?.progress == 0) {
                    dialogView.brightnessSeekBar?.progress = 1
                }
                dialogView.brightnessSeekBar?.setOnSeekBarChangeListener(object :

                    SeekBar.OnSeekBarChangeListener {
                    // Each move stores the new level, writes it on the label, moves the label
                    // along the bar and, if brightness is enabled, previews it on the dialog
                    // window.
                    override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                        AppLogger.log("appscreensettings seekbar changed: ${seek.progress}")
                        try {

                            screenBrightnessValue = progress
                            dialogView.seekProgressText.text = progress.toString()
                            // This fraction of the bar is used as the label's horizontal bias. For
                            // example, progress 60 gives 0.6.
                            val percent = progress.toFloat() / seek.max

                            val layoutParams =
                                dialogView.seekProgressText.layoutParams as ConstraintLayout.LayoutParams


                            // Values under 10 get an extra 0.03 of bias. For example, progress 5
                            // gives 0.05 + 0.03 = 0.08.
                            layoutParams.horizontalBias = if (progress < 10) percent + 0.03f else percent

                            dialogView.seekProgressText.layoutParams = layoutParams
                            dialogView.seekProgressText.requestLayout()


                        } catch (e: Exception) {
                            AppLogger.log("appscreensettings exception: ${e.message}")
                        }
                        // The preview is skipped while brightness is unchecked, so dragging the
                        // bar then only changes the stored number.
                        if (screenBrightnessEnabled) {
                            applyBrightness(

                                screenBrightnessValue

                            )
                        }


                    }

                    override fun onStartTrackingTouch(seek: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seek: SeekBar) {
                    }

                })

                // Turning rotation on is only accepted while hasActiveSetting is true. When it is
                // accepted, the options are enabled or greyed and the current choice is
                // highlighted.
                dialogView.screenRotationSwitch?.setOnCheckedChangeListener { _, isChecked ->

                    if (hasActiveSetting()) {
                        screenRotationEnabled = isChecked
                        updateRotationButtons(
                            dialogView,
                            mActivity,
                            isChecked
                        )
                        updateRotationSelection(
                            dialogView,
                            mActivity,
                            screenRotationChoice,
                        )

                    } else {
                        // Forcing the switch back to false calls this listener once more with the
                        // same state, which sets it to false again. Because the state no longer
                        // changes, no further callback follows.
                        dialogView.screenRotationSwitch.isChecked = false

                    }
                }

                // The rotation row forwards its click to the switch, so the same gate in the
                // switch listener applies.
                dialogView.screenRotationButton?.setOnClickListener {
                    dialogView.screenRotationSwitch.performClick()
                }
                // Each option layout repaints the selection for its index and then stores that
                // index. The index is stored even when rotation is off, although the highlight is
                // only repainted while rotation is on.
                dialogView.autoRotationLayout?.setOnClickListener {
                    updateRotationSelection(
                        dialogView,
                        mActivity,
                        0,
                    )
                    // updateRotationSelection already sets this index when rotation is active.
                    // Setting it here also records it when rotation is off.
                    screenRotationChoice = 0


                }
                dialogView.portraitRotateLayout?.setOnClickListener {
                    updateRotationSelection(
                        dialogView,
                        mActivity,
                        1,
                    )
                    screenRotationChoice = 1


                }
                dialogView.portraitReverseLayout?.setOnClickListener {
                    updateRotationSelection(
                        dialogView,
                        mActivity,
                        2,
                    )
                    screenRotationChoice = 2
                }
                dialogView.portraitSensorLayout?.setOnClickListener {
                    updateRotationSelection(
                        dialogView,
                        mActivity,
                        3,
                    )
                    screenRotationChoice = 3
                }
                dialogView.landscapeRotateLayout?.setOnClickListener {
                    updateRotationSelection(
                        dialogView,
                        mActivity,
                        4,
                    )
                    screenRotationChoice = 4
                }
                dialogView.landscapeReverseLayout?.setOnClickListener {
                    updateRotationSelection(
                        dialogView,
                        mActivity,
                        5,
                    )
                    screenRotationChoice = 5
                }
                dialogView.landscapeSensorLayout?.setOnClickListener {
                    updateRotationSelection(
                        dialogView,
                        mActivity,
                        6,
                    )
                    screenRotationChoice = 6
                }

                // OK saves the working fields for this package and closes the dialog. Settings
                // that are turned off are saved with a value of 0.
                dialogView.okButton?.setOnClickListener {

                    // anyOn becomes the saved master flag, so turning every toggle off also saves
                    // the master flag as off.
                    val anyOn = keepScreenOn || screenBrightnessEnabled || screenRotationEnabled
                    // The four branches cover every combination of the brightness and rotation
                    // flags, so exactly one runs. For example, brightness on at 70 with rotation
                    // and keep-screen-on off saves (pkg, true, false, true, 70, false, 0).
                    when {
                        screenBrightnessEnabled && screenRotationEnabled -> {
                            viewModel.updateAppScreenData(
                                app.packageName, anyOn,
                                keepScreenOn,
                                true, screenBrightnessValue,
                                true, screenRotationChoice
                            )
                        }

                        screenBrightnessEnabled && !screenRotationEnabled -> {
                            viewModel.updateAppScreenData(
                                app.packageName, anyOn,
                                keepScreenOn,
                                true, screenBrightnessValue,
                                false, 0
                            )
                        }

                        screenRotationEnabled && !screenBrightnessEnabled -> {
                            viewModel.updateAppScreenData(
                                app.packageName, anyOn,
                                keepScreenOn,
                                false, 0,
                                true, screenRotationChoice
                            )
                        }

                        !screenRotationEnabled && !screenBrightnessEnabled -> {
                            viewModel.updateAppScreenData(app.packageName, anyOn, keepScreenOn, false, 0, false, 0)
                        }
                    }

                    // The level is also stored in tinyDb under the package name as the key, but
                    // only when brightness is on. Otherwise any earlier stored value is left as it
                    // was.
                    if (screenBrightnessEnabled) {
                        tinyDb.putInt(
                            app.packageName,
                            screenBrightnessValue,
                        )
                    }

                    // Dismissing runs the dismiss listener, which returns the window to system
                    // brightness.
                    dialog?.dismiss()
                }


                // Cancel closes without saving. The edited fields are replaced by the app's stored
                // values the next time a dialog opens.
                dialogView.cancelButton?.setOnClickListener {
                    dialog?.dismiss()
                }


                // Unchecking the radios runs their listeners, which clear keepScreenOn and
                // screenBrightnessEnabled and remove the brightness preview. Reset saves nothing
                // until OK is pressed.
                dialogView.resetButton.setOnClickListener {

                    dialogView.radioOne.isChecked = false
                    dialogView.radioTwo.isChecked = false

                    dialogView.screenBrightnessLayout.hideView()

                    // If rotation was on, the switch listener still accepts this change because
                    // rotation itself keeps hasActiveSetting true. It clears the flag and greys
                    // the options, and the flags are then also cleared directly below.
                    dialogView.screenRotationSwitch.isChecked = false

                    screenRotationEnabled = false
                    screenBrightnessEnabled = false
                    keepScreenOn = false

                }


                dialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(mActivity, R.color.text_grey))

                // Every way of closing the dialog ends here, so the preview brightness never stays
                // on the window.
                dialog?.setOnDismissListener {
                    clearBrightnessOverride()
                }


                AppLogger.log(
                    "mwindow -> open546 main $appScreenSettingsEnabled, $screenBrightnessValue, $screenRotationChoice"
                )


                // When the master flag is saved as on, the controls are set from the saved flags.
                // Setting each checked state fires its listener, which applies the brightness
                // preview and slider position for the second radio.
                if (appScreenSettingsEnabled) {

                    if (screenRotationEnabled) {

                        updateRotationButtons(
                            dialogView,
                            mActivity,
                            screenRotationEnabled
                        )
                    }

                    // This runs before the radios are set. hasActiveSetting already sees rotation
                    // loaded as true, so the switch listener accepts the checked state.
                    dialogView.screenRotationSwitch?.isChecked = screenRotationEnabled


                    if (keepScreenOn) dialogView.radioOne?.isChecked = true
                    else dialogView.radioOne?.isChecked = false

                    if (screenBrightnessEnabled) dialogView.radioTwo?.isChecked = true
                    else dialogView.radioTwo?.isChecked = false


                } else if (keepScreenOn || screenBrightnessEnabled || screenRotationEnabled) {

                    // When the master flag is off but some individual flag is still saved as on,
                    // the radios and switch are shown as off while the slider and its label show
                    // the stored level.
                    dialogView.radioOne?.isChecked = false
                    dialogView.radioTwo?.isChecked = false

                    // The seek bar listener is already attached, so this also writes the label and
                    // bias, and it previews the level if screenBrightnessEnabled was loaded as
                    // true.
                    dialogView.brightnessSeekBar?.progress = screenBrightnessValue
                    dialogView.screenRotationSwitch?.isChecked = appScreenSettingsEnabled


                    if (screenRotationEnabled) {

                        updateRotationButtons(
                            dialogView,
                            mActivity,
                            appScreenSettingsEnabled

                        )
                    }

                    try {

                        dialogView.seekProgressText?.text =
                            screenBrightnessValue.toString()
                    } catch (e: Exception) {
                        AppLogger.log("appscreensettings exception: ${e.message}")
                    }


                    dialogView.radioFourIcon?.setImageDrawable(
                        ContextCompat.getDrawable(mActivity, R.drawable.unchecked1)
                    )
                }

                updateColor(appScreenSettingsEnabled)

            } catch (e: IllegalArgumentException) {
                // Dialog setup is skipped silently on these errors
            } catch (e: IllegalStateException) {
            } catch (e: NullPointerException) {
            } catch (e: Exception) {
                // IllegalArgumentException, IllegalStateException and NullPointerException are
                // caught above without logging. Only other exceptions are logged here.
                AppLogger.log("dialogAppScreen -> ${e.message}")
            }
        }
    }


    private fun updateColor(condition: Boolean) {

        if (!condition) {
            Color.parseColor(unselectedColor)
        }
    }

    /**
     * Selection visuals change only while some setting is active and rotation is on. Otherwise the
     * call changes nothing, not even screenRotationChoice.
     */
    fun updateRotationSelection(
        dialogBinding: AppScreenDialogBinding?,
        activity: Activity,
        option: Int,
    ) {

        // While rotation is off, the greyed backgrounds from updateRotationButtons stay and the
        // clicked option is not highlighted.
        if (hasActiveSetting() && screenRotationEnabled) {
            screenRotationChoice = option
            // An option outside 0 to 6 is stored in screenRotationChoice but matches no branch, so
            // no view changes.
            when (option) {
                // Option 0 checks radioFourIcon and marks all six orientation layouts unselected.
                // Options 1 to 6 uncheck the icon and mark only their own layout selected. For
                // example, option 4 selects landscapeRotateLayout.
                0 -> {
                    dialogBinding?.radioFourIcon?.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.checked)
                    )
                    dialogBinding?.portraitRotateLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.portraitReverseLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.portraitSensorLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeRotateLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeReverseLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeSensorLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                }

                1 -> {
                    dialogBinding?.radioFourIcon?.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.unchecked1)
                    )
                    dialogBinding?.portraitRotateLayout?.setBackgroundResource(R.drawable.app_rotation_selected)
                    dialogBinding?.portraitReverseLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.portraitSensorLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeRotateLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeReverseLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeSensorLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                }

                2 -> {
                    dialogBinding?.radioFourIcon?.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.unchecked1)
                    )
                    dialogBinding?.portraitRotateLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.portraitReverseLayout?.setBackgroundResource(R.drawable.app_rotation_selected)
                    dialogBinding?.portraitSensorLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeRotateLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeReverseLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeSensorLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                }

                3 -> {
                    dialogBinding?.radioFourIcon?.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.unchecked1)
                    )
                    dialogBinding?.portraitRotateLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.portraitReverseLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.portraitSensorLayout?.setBackgroundResource(R.drawable.app_rotation_selected)
                    dialogBinding?.landscapeRotateLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeReverseLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeSensorLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                }

                4 -> {
                    dialogBinding?.radioFourIcon?.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.unchecked1)
                    )
                    dialogBinding?.portraitRotateLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.portraitReverseLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.portraitSensorLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeRotateLayout?.setBackgroundResource(R.drawable.app_rotation_selected)
                    dialogBinding?.landscapeReverseLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeSensorLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                }

                5 -> {
                    dialogBinding?.radioFourIcon?.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.unchecked1)
                    )
                    dialogBinding?.portraitRotateLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.portraitReverseLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.portraitSensorLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeRotateLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeReverseLayout?.setBackgroundResource(R.drawable.app_rotation_selected)
                    dialogBinding?.landscapeSensorLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                }

                6 -> {
                    dialogBinding?.radioFourIcon?.setImageDrawable(
                        ContextCompat.getDrawable(activity, R.drawable.unchecked1)
                    )
                    dialogBinding?.portraitRotateLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.portraitReverseLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.portraitSensorLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeRotateLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeReverseLayout?.setBackgroundResource(R.drawable.app_rotation_unselected)
                    dialogBinding?.landscapeSensorLayout?.setBackgroundResource(R.drawable.app_rotation_selected)
                }
            }
        }


    }


    /**
     * This switches all rotation options between an enabled look and a grey look. Both the switch
     * listener and the initial-state code call it.
     */
    private fun updateRotationButtons(
        dialogBinding: AppScreenDialogBinding?,
        activity: Activity,
        condition: Boolean
    ) {


        // When enabled, every layout first gets the main background, and then
        // updateRotationSelection paints the selected one. For a choice other than 0, that call
        // replaces the checked icon set here with the unchecked one.
        if (condition) {
            dialogBinding?.radioFourIcon?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.checked))
            dialogBinding?.portraitRotateLayout?.setBackgroundResource(R.drawable.app_rotation_btn_main_bkg)
            dialogBinding?.portraitReverseLayout?.setBackgroundResource(R.drawable.app_rotation_btn_main_bkg)
            dialogBinding?.portraitSensorLayout?.setBackgroundResource(R.drawable.app_rotation_btn_main_bkg)
            dialogBinding?.landscapeRotateLayout?.setBackgroundResource(R.drawable.app_rotation_btn_main_bkg)
            dialogBinding?.landscapeReverseLayout?.setBackgroundResource(R.drawable.app_rotation_btn_main_bkg)
            dialogBinding?.landscapeSensorLayout?.setBackgroundResource(R.drawable.app_rotation_btn_main_bkg)
            // This uses the stored screenRotationChoice, so enabling rotation highlights the last
            // chosen option, such as 1 for portraitRotateLayout.
            updateRotationSelection(dialogBinding, activity, screenRotationChoice)
        } else {

            // When disabled, the icon is unchecked and all six layouts turn grey, whatever
            // screenRotationChoice holds.
            dialogBinding?.radioFourIcon?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.unchecked1))

            dialogBinding?.portraitRotateLayout?.setBackgroundResource(R.drawable.app_rotation_grey)
            dialogBinding?.portraitReverseLayout?.setBackgroundResource(R.drawable.app_rotation_grey)
            dialogBinding?.portraitSensorLayout?.setBackgroundResource(R.drawable.app_rotation_grey)
            dialogBinding?.landscapeRotateLayout?.setBackgroundResource(R.drawable.app_rotation_grey)
            dialogBinding?.landscapeReverseLayout?.setBackgroundResource(R.drawable.app_rotation_grey)
            dialogBinding?.landscapeSensorLayout?.setBackgroundResource(R.drawable.app_rotation_grey)
        }


        updateColor(condition)


    }

}
