package app.viewmodels

import logging.AppLogger

/**
 * Only packageName, primaryEnabled and secondaryEnabled are logged.
 */
suspend fun updateAppScreenDataCoroutine(viewModel: MainViewModel, packageName: String, primaryEnabled: Boolean, secondaryEnabled: Boolean, screenEnabled: Boolean, screenValue: Int, extraEnabled: Boolean, extraValue: Int) {
    AppLogger.instance.log("getAllData 5 packageName: $packageName, $primaryEnabled, $secondaryEnabled")
    // Arguments follow the DAO's order, with screenEnabled before primaryEnabled and
    // secondaryEnabled.
    viewModel.repository.dao.updateAppFlags(packageName, screenEnabled, primaryEnabled, secondaryEnabled, screenValue, extraEnabled, extraValue)
}
