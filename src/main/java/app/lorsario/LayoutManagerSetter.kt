/*
 * Picks the recycler view's layout by media type: a single vertical list for "Audio", otherwise a
 * three-column grid. The Activity serves as the context for either layout manager.
 */
package app.lorsario

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ListScreenBinding
import com.example.applocker.ui.vault.hide.HideMediaFragment

class LayoutManagerSetter(
    private val binding: ListScreenBinding,
    private val fragment: HideMediaFragment,
) : (Activity) -> Unit {
    override operator fun invoke(act: Activity) {
        if (fragment.mediaType == "Audio")
            binding.recyclerView.layoutManager = LinearLayoutManager(act)
        else
            binding.recyclerView.layoutManager = GridLayoutManager(act, 3)
    }
}
