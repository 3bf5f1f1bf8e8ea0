/*
 * Glide target that puts each loaded, cleared or failed drawable onto the popup footer's
 * background, and does nothing once the popup binding is null.
 */
package app.locker.popup

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableBackgroundTarget(private val popup: PopupWindowView) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        popup.binding?.footerLayout?.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // The placeholder, which may be null, replaces the loaded image so the footer stops using
        // a drawable Glide has cleared.
        popup.binding?.footerLayout?.background = placeholder
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        popup.binding?.footerLayout?.background = errorDrawable
    }
}
