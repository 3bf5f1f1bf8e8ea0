package app.mediagallery

import android.view.View
import com.example.applocker.data.entities.MediaDetail
import logging.AppLogger

class MediaLongClickListener(val item: MediaDetail, val callbackMultiSelection: (Boolean, Int) -> Unit,val position: Int) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        AppLogger.log("LongPress -> click")
        item.isSelected = true
        callbackMultiSelection.invoke(true,position)
        // Returning false leaves the long press unconsumed, so the view's click listener can still
        // fire on release.
        return false
    }
}
