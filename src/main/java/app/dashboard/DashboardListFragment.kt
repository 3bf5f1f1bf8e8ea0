package app.dashboard

/** The pager's app-list page (page 0) is the unlocked-apps fragment. */
typealias DashboardListFragment = UnlockedAppsFragment
