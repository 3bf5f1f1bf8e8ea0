package app.navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.MediaDetail

/** Directions from the vault's videos to the player for one hidden video, read back by PlayerFragmentArgs. */
data class MediaDetailEvent(val argMediaItem: MediaDetail) : NavDirections {
    override val actionId: Int = R.id.MediaPlayerFragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("argMediaItem", argMediaItem) }
}
