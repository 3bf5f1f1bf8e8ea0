package ui.language

import android.view.View
import com.example.applocker.ui.fragments.languageScreen.model.GenericModel

class LanguageClickListener(
    private val adapter: LanguageAdapter,
    private val position: Int,
    private val currentItem: GenericModel,
) : View.OnClickListener {
    /**
     * Moves the highlight to the tapped row and refreshes every row so the old highlight clears.
     * Then it passes the item's code and name to the listener.
     */
    override fun onClick(v: View?) {
        adapter.selectedPosition = position // Update the selected item position
        adapter.notifyDataSetChanged() // Notify the adapter that the data has changed
        adapter.listener.onLanguageSelected(currentItem.code,currentItem.name)

    }
}
