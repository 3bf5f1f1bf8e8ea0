package app.viewmodels

import logging.AppLogger

/**
 * Only packageName, keepScreenOn and brightnessOn are logged.
 */
suspend fun updateAppScreenDataCoroutine(viewModel: MainViewModel, packageName: String, keepScreenOn: Boolean, brightnessOn: Boolean, screenSettings: Boolean, brightnessValue: Int, rotationOn: Boolean, rotationChoice: Int) {
    AppLogger.instance.log("getAllData 5 packageName: $packageName, $keepScreenOn, $brightnessOn")
    // Arguments follow the DAO's order, with screenSettings before keepScreenOn and
    // brightnessOn.
    viewModel.repository.dao.updateAppFlags(packageName, screenSettings, keepScreenOn, brightnessOn, brightnessValue, rotationOn, rotationChoice)
}
