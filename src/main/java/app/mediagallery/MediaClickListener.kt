/*
 * Toggles an item's selection on click, reports the new state and position to the multi-selection
 * callback, then runs the refresh callback.
 */
package app.mediagallery

import android.view.View
import com.example.applocker.data.entities.MediaDetail

// Item click
class MediaClickListener(val item: MediaDetail, val callbackMultiSelection: (Boolean, Int) -> Unit,
                         val position: Int,val callback: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.isSelected = !item.isSelected
        callbackMultiSelection.invoke(item.isSelected,position)
        callback.invoke()
    }
}
