package app.melverex.callbacks

import com.example.applocker.ui.features.melveRex.MelveRex

class MelveRexDismissCallback(private val melveRex: MelveRex) :
    () -> Unit {
    override fun invoke() {
        // Dismissal only drops the stored ad and, unlike the other two callbacks, hands off
        // nothing.
        viewModelOf(melveRex).adAudible = null
    }
}
