package listener

import android.view.View
import androidx.navigation.fragment.findNavController
import com.example.applocker.ui.vault.VaultFragment

/** The vault's back icon: leaves the vault for the screen it was opened from. */
class BackClickListener(private val fragment: VaultFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigateUp()
    }
}
