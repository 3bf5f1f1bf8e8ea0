package app.events

import android.os.Bundle
import androidx.navigation.NavDirections
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.MediaDetail

/** Directions from the vault's photos to the preview of one hidden photo, read back by PreviewFragmentArgs. */
data class MediaDetailEvent(val argMediaItem: MediaDetail) : NavDirections {
    override val actionId: Int = R.id.MediaPreviewFragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("argMediaItem", argMediaItem) }
}
