package app.mediagallery

import android.view.View
import com.example.applocker.data.entities.MediaDetail

/**
 * Type 0 needs param1 as (MediaDetail) -> Unit and param2 as MediaDetail; mismatched params throw
 * ClassCastException on click. (The ad-choices branch of the ad library is not built.)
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

        }
    }
}
