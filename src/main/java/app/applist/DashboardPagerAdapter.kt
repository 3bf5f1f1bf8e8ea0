/*
 * Feeds ViewPager2 two dashboard pages: position 0 is a DashboardListFragment and position 1 a
 * LockedAppsFragment.
 */
package app.applist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.applocker.ui.fragments.dashboard.DashboardFragment
import app.dashboard.DashboardListFragment
import app.dashboard.LockedAppsFragment

class DashboardPagerAdapter(fm: DashboardFragment) : FragmentStateAdapter(fm) {
    /**
     * The page count is fixed at two. Any other position falls back to DashboardListFragment, so
     * raising this count alone only repeats the list page.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                DashboardListFragment()
            }

            1 -> {
                LockedAppsFragment()
            }

            else -> DashboardListFragment()
        }
    }
}
