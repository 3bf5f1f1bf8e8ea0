package listeners

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.example.applocker.ui.features.fakeErrorMessage.FakeErrorMessage

/** Kind 0: the fake error message screen's back button, which returns to the features hub. */
class ClickListener(private val screen: FakeErrorMessage, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) NavHostFragment.findNavController(screen).navigateUp()
    }
}
