package listeners

import android.view.View
import android.widget.CompoundButton
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.features.fakeErrorMessage.FakeErrorMessage

/**
 * The fake error message switch: stores "fakeError", which the locks read to show the fake
 * "app stopped" message first, and shows the preview and label for the new state.
 */
class FakeErrorCheckedChangeListener(private val screen: FakeErrorMessage) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        screen.tinyDb.putBoolean("fakeError", isChecked)
        screen.binding.animationView.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        screen.binding.genericFakeView.enableText.text =
            screen.getString(if (isChecked) R.string.enable else R.string.disable)
    }
}
