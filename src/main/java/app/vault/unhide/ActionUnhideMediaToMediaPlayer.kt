/*
 * Describes the navigation action from the un-hide screen to the media player. It carries one
 * media item and an origin label, and builds the argument Bundle from these two properties
 * whenever the navigation library reads arguments.
 */
package app.vault.unhide

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.MediaDetail
import java.io.Serializable

data class ActionUnhideMediaToMediaPlayer(
    val argMediaItem: MediaDetail,
    val argFrom: String = "UnHide"
) : NavDirections {
    override val actionId: Int = R.id.action_unhideMedia_to_MediaPlayer

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The check is on the class, not the instance. MediaDetail is stored as Parcelable
            // when it implements Parcelable, otherwise as Serializable. A class that is neither
            // makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(MediaDetail::class.java)) {
                result.putParcelable("argMediaItem", this.argMediaItem as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(MediaDetail::class.java)) {
                    throw UnsupportedOperationException(MediaDetail::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("argMediaItem", this.argMediaItem as Serializable)
            }
            // The origin is stored under "argFrom" and defaults to "UnHide" when the caller passes
            // none.
            result.putString("argFrom", this.argFrom)
            return result
        }
}
