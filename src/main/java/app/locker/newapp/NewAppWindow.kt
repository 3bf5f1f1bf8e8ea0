/*
 * Builds a full-screen overlay that names a newly seen app, shows its icon and lets the user lock
 * it or skip it. The view is inflated and wired once in init; show attaches it to the window
 * manager and fills in the name and icon, and dismiss detaches it. Both buttons record the app
 * through the injected Repository on an IO coroutine, with the final flag true or false, while the
 * switch stores a separate preference through NewAppSwitchListener.
 */
package app.locker.newapp

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.os.Build
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.applocker.applock.apps.lock.fingerprint.locker.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ads.config.Repository

/**
 * Overlay window shown for a newly installed app, offering to lock it.
 */

class NewAppWindow(private val context: Context) : KoinComponent {
    private var windowContext: Context? = null
    /**
     * Resolved through Koin on first access of value; the switch listener reads it as well.
     */
    val repositoryLazy: Lazy<Repository> = inject()
    /**
     * Package names in this list are filed under "Recommended" when recorded; all others go under
     * "More".
     */
    private val customApps = context.resources.getStringArray(R.array.customAppsList)
    /**
     * Set by show and read by addNewApp and ignoreNewApp; empty until show has stored them.
     */
    private var appName = ""
    private var packageName = ""
    private val layoutParams: LayoutParams
    var mView: View
    private var mWindowManager: WindowManager
    private lateinit var appNameTextView: TextView
    private lateinit var appIcon: ImageView
    private lateinit var lockBtn: TextView
    private lateinit var closeBtn: TextView
    private lateinit var mSwitch: SwitchCompat

    init {
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // versions use TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            LayoutParams.TYPE_PHONE
        }
        // Fills the screen, never takes key focus, lets touches outside its bounds pass on and
        // requests outside-touch events; the translucent format keeps transparent parts of the
        // layout see-through.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
            type,
            LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    LayoutParams.FLAG_LAYOUT_IN_SCREEN or LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT
        )
        // The receiver's context carries no AppCompat theme, which the SwitchCompat needs.
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme))
        // Inflated with no parent because the window manager, not a view group, hosts it once show
        // adds it.
        mView = inflater.inflate(R.layout.new_install_window, null)
        appNameTextView = mView.findViewById(R.id.other_app_name)
        appIcon = mView.findViewById(R.id.other_app_icon)
        lockBtn = mView.findViewById(R.id.lock_app_btn)
        closeBtn = mView.findViewById(R.id.not_now_btn)
        mSwitch = mView.findViewById(R.id.lock_apps_switch)
        val topBar: ConstraintLayout = mView.findViewById(R.id.top_bar)
        // The coroutine is started and dismiss runs right after without waiting, so the window
        // closes while the app is still being recorded. Example: tapping lock for a package in
        // customAppsList calls addApp with "Recommended" and true.
        lockBtn.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                addNewApp()
            }
            dismiss()
        }
        // Skipping still records the app, only with the final flag false.
        closeBtn.setOnClickListener {
            CoroutineScope(Dispatchers.IO).launch {
                ignoreNewApp()
            }
            dismiss()
        }
        mSwitch.setOnCheckedChangeListener(NewAppSwitchListener(this))
        layoutParams.gravity = Gravity.CENTER
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun dismiss() {
        // Removes the window only while it is shown (the receiver dismisses a fresh window before
        // showing it). Any error is only logged.
        try {
            val windowManager: WindowManager? =
                context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            if (mView.parent != null) windowManager?.removeView(mView)
            mView.invalidate()
            (mView.parent as? ViewGroup)?.removeAllViews()
        } catch (e: Exception) {
            AppLogger.logger.log("Error2 $e")
        }
    }

    fun show(packageName: String, appName: String) {
        try {
            // A view that is already attached has a window token or parent, so it is not added
            // twice; repeated calls only refresh the name and icon on the same window.
            if (mView.windowToken == null) {
                if (mView.parent == null) {
                    mWindowManager.addView(mView, layoutParams)
                    windowContext = mView.context
                }
            }
            appNameTextView.text = appName
            try {
                // If the package is not installed, the method returns before storing packageName
                // and appName, so the earlier values stay in place.
                val icon = context.packageManager.getApplicationIcon(packageName)
                appIcon.setImageDrawable(icon)
            } catch (notFound: PackageManager.NameNotFoundException) {
                return
            }
            this.packageName = packageName
            this.appName = appName
        } catch (e: Exception) {
            // Any other failure, such as addView being refused without overlay permission, is only
            // logged.
            Log.d("Error1", e.toString())
        }
    }

    /**
     * Called from the lock button's IO coroutine; it passes true as the final argument, where
     * ignoreNewApp passes false, and the two calls are otherwise identical.
     */
    private suspend fun addNewApp() {
        val isInCustomApps = customApps.contains(packageName)
        repositoryLazy.value?.addApp(
            packageName,
            appName,
            if (isInCustomApps) "Recommended" else "More", true
        )
    }

    private suspend fun ignoreNewApp() {
        val isInCustomApps = customApps.contains(packageName)
        repositoryLazy.value?.addApp(
            packageName,
            appName,
            if (isInCustomApps) "Recommended" else "More", false
        )
    }
}
