/*
 * Fetches the default-locked packages' rows, flags listed ones as locked, and publishes them to
 * appsLiveData.
 */
package app.viewmodels

suspend fun lockerGetAllApps(viewModel: LockerViewModel) {
    val apps = viewModel.repository.dao.getAppsByPackages(viewModel.defaultLockedPackages)
    apps.forEach { it.isLocked = viewModel.defaultLockedPackages.contains(it.packageName) }
    viewModel.appsLiveData.value = apps
}
