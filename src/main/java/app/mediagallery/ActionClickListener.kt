package app.mediagallery

import adchoices.AdChoicesInfo
import adchoices.AdChoicesListener
import adlogging.Logger
import android.view.View
import com.example.applocker.data.entities.MediaDetail
import com.my.target.r

/**
 * Type 0 needs param1 as (MediaDetail) -> Unit and param2 as MediaDetail; any other type needs r
 * and AdChoicesInfo; mismatched params throw ClassCastException on click.
 */
class ActionClickListener(
    val type: Int,
    val param1: Any?,
    val param2: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Open the preview of the item
                val callbackPreview = param1 as (MediaDetail) -> Unit
                val item = param2 as MediaDetail
                callbackPreview.invoke(item)
            }

            else -> {
                // Forward the click to the ad choices listener, if one is still set
                val adChoicesOptionsView = param1 as r
                val adChoicesInfo = param2 as AdChoicesInfo
                // When g holds no listener, the click is only logged.
                val listener = adChoicesOptionsView.g.get() as AdChoicesListener?
                if (listener == null) {
                    Logger.log(null,"AdChoicesOptionsView: listener is null, can't call on action click.")
                } else {
                    listener.onActionClick(adChoicesInfo)
                }
            }
        }
    }
}
