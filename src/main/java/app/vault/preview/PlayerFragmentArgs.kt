/*
 * Rebuilds the player screen's navigation arguments from a Bundle: argMediaItem is required and
 * argFrom defaults to "Hide".
 */
package app.vault.preview

import android.os.Bundle
import android.os.Parcelable
import com.example.applocker.data.entities.MediaDetail
import java.io.Serializable

/**
 * Arguments passed to the player screen.
 */
data class PlayerFragmentArgs(
  val argMediaItem: MediaDetail,
  val argFrom: String = "Hide"
) : androidx.navigation.NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PlayerFragmentArgs {
      // Uses this class's loader so app-defined types stored in the bundle can be unmarshalled.
      bundle.setClassLoader(PlayerFragmentArgs::class.java.classLoader)
      val __argMediaItem : MediaDetail?
      if (bundle.containsKey("argMediaItem")) {
        // Fails with UnsupportedOperationException if MediaDetail is neither Parcelable nor
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(MediaDetail::class.java) ||
            Serializable::class.java.isAssignableFrom(MediaDetail::class.java)) {
          @Suppress("UNCHECKED_CAST")
          __argMediaItem = bundle.get("argMediaItem") as MediaDetail?
        } else {
          throw UnsupportedOperationException(MediaDetail::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value is rejected, just as a missing key is.
        if (__argMediaItem == null) {
          throw IllegalArgumentException("Argument \"argMediaItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"argMediaItem\" is missing and does not have an android:defaultValue")
      }
      val __argFrom : String?
      if (bundle.containsKey("argFrom")) {
        // If the key is present but holds null or a non-String value, getString returns null and
        // the next check throws.
        __argFrom = bundle.getString("argFrom")
        if (__argFrom == null) {
          throw IllegalArgumentException("Argument \"argFrom\" is marked as non-null but was passed a null value.")
        }
      } else {
        // Example: a bundle holding only argMediaItem yields argFrom = "Hide".
        __argFrom = "Hide"
      }
      return PlayerFragmentArgs(__argMediaItem, __argFrom)
    }
  }
}
