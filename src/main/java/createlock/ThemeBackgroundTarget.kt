package createlock

import android.graphics.drawable.Drawable

import com.example.applocker.ui.locker.createlock.PatternPin
import imagetarget.ImageTarget
import logging.AppLogger

/**
 * Every callback writes bottomLayout's background. A cleared or failed load therefore replaces the
 * image with the placeholder or error drawable, which may be null.
 */
class ThemeBackgroundTarget(private val screen: PatternPin) : ImageTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable) {
        AppLogger.logMessage("AppLockTag: onResourceReady")
        screen.getBinding().bottomLayout.background = resource
    }
    override fun onLoadCleared(placeholder: Drawable?) {
        AppLogger.logMessage("AppLockTag: onLoadCleared")
        screen.getBinding().bottomLayout.background = placeholder
    }
    override fun onLoadFailed(errorDrawable: Drawable?) {
        screen.getBinding().bottomLayout.background = errorDrawable
        AppLogger.logMessage("AppLockTag: onLoadFailed")
    }
}
