/*
 * A Glide target that sets binding.bottomLayout's background to whatever Glide delivers: the theme
 * drawable on success, the placeholder when cleared, and the error drawable on failure. It holds
 * the PatternPin screen and writes to its binding on every callback.
 */
package createlock

import android.graphics.drawable.Drawable

import com.example.applocker.ui.locker.createlock.PatternPin
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import logging.AppLogger

class ThemeBackgroundTarget(private val screen: PatternPin) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        AppLogger.logMessage("AppLockTag: onResourceReady")
        screen.binding.bottomLayout.background = resource
    }
    override fun onLoadCleared(placeholder: Drawable?) {
        AppLogger.logMessage("AppLockTag: onLoadCleared")
        // Swapping in the placeholder on clear stops the view from keeping a drawable that Glide
        // may recycle.
        screen.binding.bottomLayout.background = placeholder
    }
    override fun onLoadFailed(errorDrawable: Drawable?) {
        screen.binding.bottomLayout.background = errorDrawable
        AppLogger.logMessage("AppLockTag: onLoadFailed")
    }
}
