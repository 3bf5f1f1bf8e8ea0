/*
 * Provides a search screen that filters the installed-app list as the user types, lets them lock
 * or unlock notifications per app, and shows a top banner ad. Hidden-app updates from the DAO go
 * to a SearchResultsUpdate observer, and the text watcher rebuilds filteredApps from apps and
 * hands it to InstalledAppsAdapter. Adapter callbacks defer lock work to runnables and handlers,
 * and LockAppAction chooses between toggling notifications, posting a lock runnable and opening
 * permission settings. The AdView is kept across view recreation and is reattached rather than
 * reloaded, and it is destroyed only in onDestroy.
 */
package com.example.applocker.ui.fragments.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater

import app.applist.InstalledAppsAdapter
import adconfig.BannerPlacement
import app.ads.AdsHelper
import app.intruder.BaseFunctionsFragment
import app.dashboard.AppIconClickHandler
import app.dashboard.AppLockRunnable
import app.dashboard.BannerAdCallback
import app.dashboard.LockedSearchRunnable
import app.dashboard.NotificationsLockedToast
import app.dashboard.SearchResultsUpdate
import app.ui.binding.SearchBinding
import logging.AppLogger
import app.dialogs.AppHelper
import app.dialogs.clearFocusAndHideKeyboard
import app.dialogs.focusEditTextDelayed
import app.dialogs.isNetworkConnected
import app.dialogs.isNotificationListenerEnabled
import app.dialogs.normalizeKey
import app.dialogs.withFragmentActivity
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Apps
import com.example.applocker.ui.activity.MainActivity
import com.example.applocker.ui.locker.utils.permissionOverlay.AppUsageOverlay
import com.google.android.gms.ads.AdView


class SearchFragment : BaseFunctionsFragment(),
    InstalledAppsAdapter.AppActionListener {

    // region Fields



    lateinit var binding: SearchBinding

    /**
     * Created in onViewCreated. updateBannerVisibility reads its itemCount, so that method must
     * not run before the adapter exists.
     */
    lateinit var myAdapter: InstalledAppsAdapter

    /**
     * Kept in a fragment field, not in the view, so it outlives onDestroyView. onViewCreated
     * reuses it when it is non-null, and onDestroy destroys it and clears it.
     */
    var adView: AdView? = null
    /**
     * Full source list that the text watcher filters. Every search runs against it.
     */
    var apps: ArrayList<Apps> = ArrayList()
    /**
     * A single list instance that is cleared and refilled on each keystroke and passed to
     * updateList each time. It always holds the current visible result set.
     */
    var filteredApps: ArrayList<Apps> = ArrayList()


    /**
     * Holds the last query after normalizeKey, so it is compared in the same form as the
     * normalized app names.
     */
    var queryText = ""
    // endregion

    // region Lifecycle methods
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SearchBinding.inflate(inflater, container, false)
        val context = context
        if (context != null) {
            // The platform move transition is used for both entering and returning, so a shared
            // element animates between this screen and the one that opened it.
            val transition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
            setSharedElementEnterTransition(transition)
            setSharedElementReturnTransition(transition)
        }
        activity?.window?.let { }
        return binding.root
    }

    override fun onDestroy() {
        AppLogger.log("LifecycleCheckSearch : onDestroy")
        // Destroying and nulling the banner here, and not in onDestroyView, keeps a loaded ad
        // alive while only the view is rebuilt.
        adView?.destroy()
        adView = null
        binding.bannerContainer.removeAllViews()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log("LifecycleCheckSearch : onDestroyView")
    }

    override fun onPause() {
        super.onPause()

        // The keyboard is hidden on both pause and stop, so it does not stay open when another
        // screen or app comes in front.
        binding.searchView.clearFocusAndHideKeyboard()
        AppLogger.log("LifecycleCheckSearch : Pause")
    }

    override fun onResume() {
        super.onResume()
        // The cast assumes the host activity is MainActivity. It sets the status bar to the
        // surface colour each time the screen is shown again.
        withFragmentActivity { act -> (act as MainActivity).statusBarView.setBackgroundResource(R.color.Bg_Surface) }
    }

    override fun onStop() {
        super.onStop()
        binding.searchView.clearFocusAndHideKeyboard()
        AppLogger.log("LifecycleCheckSearch : onStop")
    }

    // endregion

    // region Core Methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus is requested with a delay, so the field gets the cursor and keyboard once the view
        // is ready.
        binding.searchView.focusEditTextDelayed()

        if (activity != null) {
            val layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.setLayoutManager(layoutManager)
        }

        myAdapter = InstalledAppsAdapter()
        binding.recyclerView.setAdapter(myAdapter)

        // Observing with viewLifecycleOwner removes the observer at onDestroyView, and
        // onViewCreated registers a new one for each new view.
        viewModel.repository.dao.observeHiddenApps().observe(
            viewLifecycleOwner,
            SearchResultsUpdate(this)
        )

        // Clear empties the query (the watcher then shows every app); back leaves the screen.
        binding.searchCloseBtn.setOnClickListener { binding.searchView.setText("") }
        binding.backBtn.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        binding.searchView.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The list is cleared first so that results from the previous keystroke are not
                // appended to.
                filteredApps.clear()
                queryText = normalizeKey(s.toString())
                AppLogger.log("QueryText: $queryText")
                // For example, if apps holds names whose normalized forms are "whatsapp",
                // "twitter" and "maps" and the query normalizes to "ap", only the first and third
                // match, because the check is a substring test.
                if (queryText.length > 0) {
                    binding.searchCloseBtn.visibility = View.VISIBLE
                    for (app in apps) {
                        if (normalizeKey(app.name).contains(queryText)) {
                            filteredApps.add(app)
                        }
                    }
                    myAdapter.updateList(this@SearchFragment, filteredApps)
                } else {
                    // With an empty query the clear button is hidden and all of apps is shown
                    // again.
                    binding.searchCloseBtn.visibility = View.GONE
                    filteredApps.clear()
                    filteredApps.addAll(apps)
                    myAdapter.updateList(this@SearchFragment, filteredApps)
                }
                if (filteredApps.isNotEmpty()) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyLayout.visibility = View.GONE
                    binding.emptyLayoutTitle.text = getString(R.string.no_app_locked_yet)
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.emptyLayoutTitle.text = getString(R.string.no_apps_found)
                }
                // This must run after updateList, because the banner check reads the adapter's
                // item count, not filteredApps.
                updateBannerVisibility()
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        // A null adView means no banner has been loaded for this fragment instance. A new load is
        // started only when the network is reachable, and the callback receives this binding.
        if (adView == null) {
            withFragmentActivity {
                if (isNetworkConnected(it)) {
                    val searchBinding = binding
                    AppHelper.showView(searchBinding.bannerRl)
                    val adUnitId = resources.getString(R.string.search_top_banner)
                    AdsHelper.loadBanner(
                        this,
                        searchBinding.shimer,
                        adUnitId,
                        "Search banner",
                        false,
                        tinyDb,
                        BannerPlacement.TOP,
                        BannerAdCallback(this, searchBinding)
                    )
                }
            }
        } else {
            // Reuse the already loaded banner after detaching it from its previous parent
            val searchBinding = binding
            // An Android view can have only one parent, and addView fails if the child still has
            // one, so it is detached from the old container first.
            if (adView!!.parent != null) {
                (adView!!.parent as? ViewGroup)?.removeView(adView)
            }
            searchBinding.bannerContainer.removeAllViews()
            searchBinding.bannerContainer.addView(adView)
        }
    }
    // endregion

    // region Helper Methods / Nested classes
    class LockAppAction(private val app: Apps, private val fragment: SearchFragment, private val lock: Boolean) : (Activity) -> Unit {
        /**
         * Logs two analytics events and then acts only on apps that are already locked. Any other
         * app shows a "lock app first" toast.
         */
        override fun invoke(activity: Activity) {
            AppHelper.logAnalyticsEvent(
                "M_locked_notification_lock_button_click",
                "M_locked_notification_lock_button_click"
            )
            AppHelper.logCustomEvent(
                "Search_notification_lock_click_99",
                "Search_notification_lock_click_99"
            )
            if (app.isLocked) {
                fragment.binding.searchView.clearFocusAndHideKeyboard()
                // When the showLockNotification preference is set, notification changes need the
                // notification listener permission. Without it, the user is sent to the settings
                // screen.
                if (fragment.viewModel.repository.tinyDb.getBoolean("showLockNotification")) {
                    if (activity.isNotificationListenerEnabled()) {
                        fragment.viewModel.updateAppNotification(app.packageName, lock)
                        fragment.withFragmentActivity(
                            NotificationsLockedToast(
                                activity,
                                app.name,
                                lock
                            )
                        )
                    } else {
                        openPermissionSettings(fragment, activity, app.packageName)
                    }
                } else if (lock) {
                    val packageName = app.packageName
                    val appName = app.name
                    fragment.view?.post(
                        LockedSearchRunnable(
                            activity,
                            fragment,
                            packageName,
                            appName,
                            lock
                        )
                    )
                } else {
                    fragment.viewModel.updateAppNotification(app.packageName, lock)
                    fragment.withFragmentActivity(
                        NotificationsLockedToast(
                            activity,
                            app.name,
                            lock
                        )
                    )
                }
            } else {
                val lockAppFirstMessage = activity.getString(R.string.lock_app_first)
                Toast.makeText(activity, lockAppFirstMessage, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The container is hidden whenever there are no results or no banner has been loaded, so an
     * empty search never shows a lone ad.
     */
    fun updateBannerVisibility() {
        if (myAdapter.itemCount == 0 || adView == null) {
            binding.bannerContainer?.let {
                AppHelper.hideView(it)
            }
        } else {
            binding.bannerContainer?.let {
                AppHelper.showView(it)
            }
        }
    }

    override fun onNotificationToggled(app: Apps, locked: Boolean) {
        // Posting runs the toggle after the current click handling finishes, and only while the
        // fragment has a view, because view is null otherwise.
        view?.post(AppLockRunnable(app,this,locked))
    }

    override fun onAppSelected(pkgName: String, appName: String, locked: Boolean) {
        // Runs the icon-click handling only through withFragmentActivity, with the package, name
        // and lock state passed through.
        withFragmentActivity(AppIconClickHandler(this,pkgName,locked,appName))
    }
    // endregion





    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The listener settings are started from the activity and then the AppUsageOverlay
         * activity from the fragment, so the overlay opens over settings. The title, which
         * LockAppAction fills with the package name, and the isPermissionRequested flag are stored
         * in shared state, so the app can continue once the user comes back.
         */
        fun openPermissionSettings(
            fragment: SearchFragment,
            it: Activity,
            title: String
        ) {
            val settingsIntent =
                Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            it.startActivity(settingsIntent)
            val intent = Intent(fragment.context, AppUsageOverlay::class.java)
            fragment.startActivity(intent)
            fragment.viewModel.currentTitle = title
            fragment.viewModel.repository.isPermissionRequested = true
        }
    }
}
