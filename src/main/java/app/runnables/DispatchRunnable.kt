package app.runnables

import android.content.Context
import androidx.lifecycle.Observer
import androidx.profileinstaller.ProfileInstaller
import androidx.recyclerview.widget.LinearLayoutManager

import com.applovin.impl.rk
import com.applovin.impl.sdk.j_2
import com.applovin.impl.sg_2
import com.example.applocker.ui.features.screenControl.AppScreenSettings
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import com.example.applocker.ui.fragments.onboarding.TutorialFragment
import com.google.firebase.perf.transport.TransportManager

import app.dashboard.PremiumClickLambda
import app.helpers.FragmentUtils
import app.list.AppListAdapter
import app.screencontrol.AppListRefresher
import app.tasks.ScheduledTask
import com.example.applocker.ui.fragments.onboarding.AppsObserverAction

// kind selects which action runs against target
class DispatchRunnable(
    val target: Any?,
    val kind: Int
) : Runnable {

    /**
     * Each kind casts target to a different type, and a mismatched target throws
     * ClassCastException. Kinds with no case of their own, 8 among them, fall to ScheduledTask.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val ctx = target as Context
                // Runnable::run makes the executor run its work inline on this thread, and false
                // leaves an existing profile unforced.
                ProfileInstaller.writeProfile(
                    ctx,
                    Runnable::run,
                    ProfileInstaller.EMPTY_DIAGNOSTICS,
                    false,
                )
            }

            1 -> {
                val tp = target as androidx.work.impl.background.systemalarm.c_2
                androidx.work.impl.background.systemalarm.c_2.b(tp)
            }

            2 -> rk.c(target as rk)
            3 -> j_2.s(target as j_2)
            4 -> sg_2.j(target as sg_2)
            5 -> {
                val fr = target as AppScreenSettings

                fr.activity?.let {
                    fr.binding?.resultsRecycler?.layoutManager = LinearLayoutManager(it)
                }

                // A null item animator means list refreshes apply without change animations.
                fr.binding?.resultsRecycler?.itemAnimator = null

                // The adapter is attached before observing, so LiveData's first delivery finds it
                // in place.
                fr.adapter = AppListAdapter()
                fr.binding?.resultsRecycler?.adapter = fr.adapter

                val refresher = AppListRefresher(fr)

                // viewLifecycleOwner stops updates once the fragment's view is destroyed.
                fr.viewModel.settings.dao.filteredApps().observe(fr.viewLifecycleOwner, Observer(refresher))
            }

            6 -> {
                val dash = target as DashboardFragment
                FragmentUtils.withActivity(dash, PremiumClickLambda(dash))
            }

            7 -> {
                val onboarding = target as TutorialFragment
                FragmentUtils.withActivity(
                    onboarding,
                    AppsObserverAction(onboarding)
                )
            }

            9 -> {
                val tm = target as TransportManager
                TransportManager.d(tm)
            }
            else -> {
                val task = target as ScheduledTask
                ScheduledTask.execute(task)
            }
        }
    }
}
