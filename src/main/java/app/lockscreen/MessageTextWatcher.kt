/*
 * Watches the message field and, after each edit, shows the character count out of 150 and asks
 * the screen to refresh its button.
 */
package app.lockscreen

import android.text.Editable
import android.text.TextWatcher
import com.example.applocker.ui.features.lock_screen_message.CustomizeLockMessageScreen
import app.ui.binding.LottieEditBinding

class MessageTextWatcher(private val binding: LottieEditBinding, private val screen: CustomizeLockMessageScreen) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No-op
    }

    override fun afterTextChanged(s: Editable?) {
        // Example: five typed characters show "5/150".
        binding.labelText.text = "${s.toString().length}/150"
        screen.updateButtonView()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
    }
}
