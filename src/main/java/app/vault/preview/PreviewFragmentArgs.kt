/*
 * Reads the preview screen's navigation arguments from a Bundle. The media item is required and
 * must be non-null. argFrom is optional and defaults to "Hide", but if the key is present its
 * value must be non-null. A bad Bundle throws IllegalArgumentException, and a MediaDetail that is
 * neither Parcelable nor Serializable throws UnsupportedOperationException.
 */
package app.vault.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.example.applocker.data.entities.MediaDetail
import java.io.Serializable

data class PreviewFragmentArgs(
    val argMediaItem: MediaDetail,
    val argFrom: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewFragmentArgs {
            // Setting the class loader lets the Bundle rebuild MediaDetail from this module's
            // classes.
            bundle.classLoader = PreviewFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("argMediaItem")) {
                throw IllegalArgumentException("Required argument \"argMediaItem\" is missing and does not have an android:defaultValue")
            }
            // Checks by reflection that MediaDetail can be stored in a Bundle before reading it.
            if (Parcelable::class.java.isAssignableFrom(MediaDetail::class.java) || Serializable::class.java.isAssignableFrom(
                    MediaDetail::class.java
                )
            ) {
                val argMediaItem = bundle.get("argMediaItem") as MediaDetail?
                    ?: throw IllegalArgumentException("Argument \"argMediaItem\" is marked as non-null but was passed a null value.")
                return if (bundle.containsKey("argFrom")) {
                    val argFrom = bundle.getString("argFrom")
                        ?: throw IllegalArgumentException("Argument \"argFrom\" is marked as non-null but was passed a null value.")
                    PreviewFragmentArgs(argMediaItem, argFrom)
                } else {
                    // A Bundle without argFrom yields mode "Hide".
                    PreviewFragmentArgs(argMediaItem, "Hide")
                }
            } else {
                throw UnsupportedOperationException(
                    MediaDetail::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }
}
