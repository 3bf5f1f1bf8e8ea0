/*
 * Handles the apply button on the lock-screen message screen: depending on the button state and
 * the typed text it either shows a toast, or saves the message and its enabled flag to storage and
 * leaves the screen.
 */
package app.lockscreen

import android.app.Activity
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.lock_screen_message.CustomizeLockMessageScreen
import app.dialogs.AppHelper
import app.dialogs.clearFocusAndHideKeyboard

class ApplyMessageAction(private val screen: CustomizeLockMessageScreen): Function1<Activity, Unit> {
    override fun invoke(ctx: Activity) {
        val binding = screen.binding
        val message = binding.editText.text.toString()
        // The trimmed copy is only used to catch input made of whitespace; the untrimmed text is
        // what gets saved.
        val messageString = message.trim()
        if (screen.buttonState == "Disable") {
            Toast.makeText(ctx,screen.getString(R.string.please_enter_any_message),Toast.LENGTH_SHORT).show()
        } else if (screen.buttonState == "Applied"){
            AppHelper.logP01MarketEvent("Lock_screen_message_apply_99", "Lock_screen_message_apply_99")
            Toast.makeText(ctx,screen.getString(R.string.already_applied_message),Toast.LENGTH_SHORT).show()
        } else if(messageString.isEmpty()) {
            Toast.makeText(ctx,screen.getString(R.string.please_remove_white_space),Toast.LENGTH_SHORT).show()
        } else if (message.isEmpty()){
            Toast.makeText(ctx,screen.getString(R.string.please_enter_any_message),Toast.LENGTH_SHORT).show()
        } else {
            // Hiding the keyboard and the confirmation toast only happen when the message is
            // enabled, but the text and flag are saved either way.
            if (screen.messageEnabled) {
                clearFocusAndHideKeyboard(binding.tvMessage)
                Toast.makeText(ctx,screen.getString(R.string.applied),Toast.LENGTH_SHORT).show()
            }
            screen.tinyDb.putString("lock_screen_message",binding.editText.text.toString())
            screen.tinyDb.putBoolean("lock_screen_message_enabled",screen.messageEnabled)
            val navController = screen.findNavController()
            val currentDestination = navController.currentDestination
            // The stack is popped only while this screen is still the current destination, so no
            // other screen gets popped.
            if (currentDestination!=null && currentDestination.id==R.id.customizeLockMessageScreen){
                navController.popBackStack()
            }
        }
    }
}
