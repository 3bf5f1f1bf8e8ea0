package app.mediagallery

import android.view.View
import com.example.applocker.data.entities.MediaDetail
import logging.AppLogger

class MediaLongClickListener(val item: MediaDetail, val callbackMultiSelection: (Boolean, Int) -> Unit,val position: Int) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        AppLogger.log("LongPress -> click")
        item.isSelected = true
        callbackMultiSelection.invoke(true,position)
        // Returning true consumes the long press, so the view's click listener does not
        // fire on release.
        return true
    }
}
