/*
 * Subscribes a MediaListObserver2 to the video list, tied to the view lifecycle so updates stop
 * once the fragment's view is destroyed.
 */
package app.vault.media

import android.app.Activity
import com.example.applocker.data.entities.MediaDetail

class ObserveMediaListAction(private val fragment: VideosFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        fragment.vaultViewModel.videos.observe(
            fragment.viewLifecycleOwner,
            VideosFragment.FunctionObserver { MediaListObserver2(fragment)(it as List<MediaDetail>?) }
        )
    }
}
