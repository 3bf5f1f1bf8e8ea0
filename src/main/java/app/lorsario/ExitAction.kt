package app.lorsario

import android.app.Activity
import com.example.applocker.ui.vault.hide.HideMediaFragment

class ExitAction(private val fragment: HideMediaFragment) : (Activity) -> Unit {
    override operator fun invoke(act: Activity) {
        androidx.appcompat.widget.n_2.d(fragment).n()
    }
}
