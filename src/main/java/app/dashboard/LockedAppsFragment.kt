/*
 * Shows the locked apps list inside the dashboard and handles unlock and notification-lock
 * callbacks from AppListAdapter. The list is built by SetupListLambda, posted once the view is
 * attached, and lockedApps is the list the adapter shows and that onAppAction removes from by
 * position. A package waiting for notification listener access sits in pendingPackageName until
 * onResume finds access enabled and locks it. The enclosing DashboardFragment is looked up from
 * the nav host so that scrolling and ad visibility can drive its motion layout progress.
 */
package app.dashboard

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.applist.AppListAdapter
import app.dialogs.AppHelper
import app.dialogs.RecyclerScrollHelper
import app.dialogs.ShutdownAndLaunchAction
import app.dialogs.getScheduler
import app.dialogs.isNotificationListenerEnabled
import app.dialogs.schedulePeriodicTask
import app.dialogs.setOnClickAction
import app.dialogs.withFragmentActivity
import logging.AppLogger
import storage.TinyDb
import app.ui.binding.FragmentLockedAppsBinding
import app.viewmodels.MainViewModel
import app.ads.config.Repository
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.example.applocker.ui.locker.utils.permissionOverlay.AppUsageOverlay
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LockedAppsFragment : Fragment(),
    AppListAdapter.AppActionCallbacks , KoinComponent{
    /**
     * Found in onViewCreated as the nav host's first child fragment; it stays null when that
     * fragment is not a DashboardFragment.
     */
    var dashboardFragment: DashboardFragment? = null

    lateinit var binding: FragmentLockedAppsBinding
    val viewModel: MainViewModel by activityViewModel()
    val tinyDb: TinyDb by inject()
    var adapter: AppListAdapter? = null
    /**
     * This list is handed to every AppListAdapter built here, so removals change what the adapter
     * holds; onDestroy empties it.
     */
    val lockedApps = ArrayList<Apps>()
    private val filteredApps = ArrayList<Apps>()
    private val repository: Repository by inject()

    /**
     * Set by LockAppLambda before sending the user to grant access; onResume consumes it once and
     * clears it.
     */
    internal var pendingPackageName: String? = null
    var permissionDialog: Dialog? = null

    companion object{

        /**
         * Sends the user to the notification listener settings and then starts AppUsageOverlay. It
         * records the package as the view model's currentTitle and flags the permission as
         * requested. Finally it restarts the periodic ShutdownAndLaunchAction task with the
         * fragment's TinyDb.
         */
        fun openNotificationAccess(
            fragment : LockedAppsFragment,
            activity: Activity,
            packageName: String,
            ) {

            fragment.viewModel.apply {
                    activity.startActivity(
                        Intent(
                            Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
                        )
                    )

                activity.startActivity(
                    Intent(
                        activity,
                        AppUsageOverlay::class.java
                    )
                )

                fragment.viewModel.currentTitle = packageName
                fragment.viewModel.repository.isPermissionRequested = true

                // Restart the periodic task from scratch
                if (getScheduler() != null) {
                    getScheduler()?.shutdown()
                }
                schedulePeriodicTask(
                   ShutdownAndLaunchAction(
                        activity,
                        fragment.tinyDb
                   )
                )
            }
        }

        fun showLockToast(
            fragment : LockedAppsFragment,
            activity: Activity, appName: String, locked: Boolean) {
            // For example, a locked app named Chat gives "Chat " followed by the
            // notifications_locked string, and an unlocked one gives the notifications_unlocked
            // text instead.
            val message =
                if (locked) "$appName ${activity.getString(R.string.notifications_locked)}" else "$appName ${
                    activity.getString(
                        R.string.notifications_unlocked
                    )
                }"
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

        }
    }


    // --------------------------------------------------------------------
// AppListAdapter.AppActionCallbacks
// --------------------------------------------------------------------

    override fun onAppAction(position: Int, action: String, pkgName: String, appName: String) {
        AppHelper.logMarketEvent("M_home_screen_unlock_icon_click","M_home_screen_unlock_icon_click")
        AppHelper.logP01MarketEvent("Home_Unlock_app_icon_click_99","Home_Unlock_app_icon_click_99")
        // Every call unlocks pkgName in the view model, whatever the action string holds.
        viewModel.updateAppStatus(pkgName, false)

        // Safely remove item
        if (position < lockedApps.size) {
            // The size check skips the removal and the toast for an out-of-range position, such as
            // 3 in a three-item list. The view model update above still takes place.
            lockedApps.removeAt(position)
            Toast.makeText(context, "$appName ${getString(R.string.unlock_app_text) }", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onNotificationToggled(app: Apps, locked: Boolean) {
        // Posting defers the toggle to the view's message queue; when the view is already gone,
        // view is null and nothing is posted.
        view?.post(UpdateAppRunnable(this, app, locked))
    }

    // --------------------------------------------------------------------
    // LIFECYCLE
    // --------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLockedAppsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lockedApps.clear()
    }

    override fun onResume() {
        super.onResume()

        withFragmentActivity {
            // Both conditions must hold: a package has to be pending, and listener access must now
            // be enabled. The lock is always applied as true, since only lock requests park a
            // package.
            if (pendingPackageName != null && it.isNotificationListenerEnabled()) {
                // User returned after enabling permission
                viewModel.updateAppNotification(pendingPackageName!!, true)
                pendingPackageName = null
            }
        }

    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first fragment of the nav host's child manager is checked; the safe cast leaves
        // dashboardFragment null for any other fragment type.
        dashboardFragment = activity
            ?.supportFragmentManager
            ?.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager
            ?.fragments
            ?.get(0) as? DashboardFragment

        // Sets up the list and starts observing the locked apps once the view is attached.
        getView()?.post(
            Runnable {
                withFragmentActivity(SetupListLambda(this))
        })


        viewModel.emptyState.observe(viewLifecycleOwner) {
            if (it) {
                // Resetting the flag to false means one true value rebuilds the list once. Then a
                // fresh adapter is set over lockedApps, the list is shown, and the empty view and
                // its animation are stopped.
                viewModel.emptyState.postValue(false)
                filteredApps.clear()
                adapter = AppListAdapter(this, lockedApps)
                binding.recyclerView.adapter = adapter
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyLayout.visibility = View.GONE
                binding.anim.cancelAnimation()
            }
        }

        viewModel.adVisible.observe(viewLifecycleOwner) {
            AppLogger.log("mPos -> 0 ${viewModel.repository.lastIndex}")
            // A lastIndex other than -1 moves the dashboard motion layout to progress 2 after 800
            // ms; at -1 nothing changes.
            if (viewModel.repository.lastIndex != -1) {
                binding.recyclerView.postDelayed(
                    {
                        dashboardFragment?.binding?.motionLayout?.progress = 2f
                    },
                    800
                )
            }
        }

        binding.scrollUpBtn.setOnClickAction {
            context?.let {
                RecyclerScrollHelper.scrollToTop(binding.recyclerView, it)
                // Scrolling back to the top also resets the dashboard motion layout to progress 0.
                dashboardFragment?.binding?.motionLayout?.progress = 0f
            }
        }

    }
}
