/*
 * Copies pin and pattern passwords from the view model into preferences, a later entry of the same
 * type overwriting an earlier one, then cancels its own scope.
 */
package applocker.service

import com.example.applocker.manager.service.ForegroundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun CoroutineScope.shiftPasswordsCoroutine(service: ForegroundService) {

    val passwords = service.appViewModel.getPasswords()
    for (pass in passwords)
    {
        if (pass.type == "pin")
            service.preferences.putString("pinCode", "" + pass.password)
        if (pass.type == "pattern")
            service.preferences.putString("patternCode", "" + pass.password)
    }
    this.cancel()
}
