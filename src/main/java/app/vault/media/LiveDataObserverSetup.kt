/*
 * Observes the view model's photos with MediaListObserver, tied to viewLifecycleOwner so updates
 * stop once the fragment's view is destroyed.
 */
package app.vault.media

import android.app.Activity

class LiveDataObserverSetup(private val fragment: PhotosFragment) : (Activity) -> Unit {
    override fun invoke(host: Activity) {
        fragment.vaultViewModel.photos.observe(
            fragment.viewLifecycleOwner,
            PhotosFragment.FunctionObserver(MediaListObserver(fragment))
        )
    }
}
