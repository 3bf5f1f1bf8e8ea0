/*
 * Loads the media of one vault folder and binds it to the unhide screen. loadAlbumDetails reads
 * the folder's files as a flow from the fragment's view model, and AlbumDetailCollector handles
 * each emitted list. For each list it hides the loader, sets up a native ad slot for image or
 * video folders, and installs a fresh MediaAdapter on the list. A failing flow shows the no-media
 * view instead. Both classes read and write state held on the passed fragment, including its
 * binding, cached ads and adapter.
 */
package app.vault.unhide

import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import app.ads.AdsHelper
import app.adconfig.AdFlags
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.gallery.MediaAdapter
import app.vault.VaultPaths
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.MediaDetail
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import logging.AppLogger.Companion.logger

class AlbumDetailLoader(private val fragment: UnHideMediaFragment) {

    /**
     * Suspends until the folder flow completes. flowOn moves only the upstream loading onto IO,
     * while catch and the collector run in the caller's context, so the view changes happen on the
     * dispatcher that launched this call.
     */
    suspend fun loadAlbumDetails() {
        fragment.vaultViewModel.loadFolderFiles(fragment.folderName, fragment.mediaType)
            .flowOn(Dispatchers.IO)
            .catch { exception ->
                logger.info("AppRemote: Exception $exception")
                // catch sees only upstream failures, so an exception thrown inside
                // AlbumDetailCollector.emit is not caught here. On failure the list is hidden and
                // the empty view shown; waitingProgress is nullable in the binding, so it is
                // hidden only when present.
                with(fragment.binding) {
                    AppHelper.hideView(rvDetail)
                    AppHelper.showView(rlNoMediaFound)
                    waitingProgress?.let { AppHelper.hideView(waitingProgress) }
                }
            }
            .collect(AlbumDetailCollector(fragment))
    }

    /**
     * Runs once per emitted list, and each run builds a new adapter, so a later emission replaces
     * the previous list and resets the selection controls.
     */
    class AlbumDetailCollector(private val fragment: UnHideMediaFragment) : kotlinx.coroutines.flow.FlowCollector<List<MediaDetail>?> {
        override suspend fun emit(media: List<MediaDetail>?) {
            logger.info("AppRemote : Folder ${fragment.folderName}  :${media?.size}")
            with(fragment.binding) {
                // The progress view is hidden before branching, so it goes away for both filled
                // and empty results.
                waitingProgress?.let { AppHelper.hideView(waitingProgress) }
                // A null list and an empty list both fall to the else branch; for example, a list
                // of size 0 hides rvDetail and shows rlNoMediaFound.
                if (media?.isNotEmpty() == true) {
                    // Only the exact string Image selects the image ad slot; any other mediaType
                    // uses the video unit and secondNativeAd.
                    if (fragment.mediaType == "Image") {
                        if (AdFlags.imageNativeEnabled) {
                            // No cached ad yet: show the shimmer placeholder and load one
                            if (fragment.nativeAd == null) {
                                AppHelper.showView(shimmerLay)
                                shimmerLay.startShimmer()
                                // Loading needs an attached activity; when the fragment has none,
                                // the shimmer stays visible and no ad is requested.
                                fragment.activity?.let {
                                    val adUnitId = fragment.requireActivity().resources.getString(R.string.image_top_native)
                                    val callback = object : AdsHelper.NativeAdCallback {
                                        override fun onNativeAdLoaded(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
                                            // Caching the ad on the fragment makes later emissions
                                            // take the else branch and reuse it instead of loading
                                            // again.
                                            fragment.nativeAd = nativeAd
                                            adContainer?.let {
                                                AdsHelper.populateNativeAdView(nativeAd, adContainer.root,true)
                                            }
                                        }
                                    }
                                    // The two trailing lambdas drive the shimmer around the load,
                                    // and the removeAds flag is passed through to the helper.
                                    AdsHelper.loadNativeAd(
                                        it, "imageNativeAd", adUnitId,
                                        fragment.adHelper.isEnabled("removeAds"),
                                        callback,
                                        { shimmerLay.startShimmer() },
                                        { shimmerLay.stopShimmer() })
                                }
                            } else {
                                // With a cached ad the placeholder is stopped and hidden and the
                                // ad is drawn into the container, but only when the binding has
                                // adContainer.
                                adContainer?.let {
                                    shimmerLay.stopShimmer()
                                    AppHelper.hideView(shimmerLay)
                                    fragment.nativeAd?.let {
                                        AdsHelper.populateNativeAdView(it, adContainer.root,true)
                                    }
                                }
                            }
                        }
                    }
                    else {
                        if (AdFlags.videoNativeEnabled) {
                            // Follows the image branch with the video unit id and a separate cache
                            // field, so image and video screens keep independent ads.
                            if (fragment.secondNativeAd == null) {
                                AppHelper.showView(shimmerLay)
                                shimmerLay.startShimmer()
                                fragment.activity?.let {
                                    val adUnitId = fragment.requireActivity().resources.getString(R.string.video_top_native)
                                    val callback = object : AdsHelper.NativeAdCallback {
                                        override fun onNativeAdLoaded(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
                                            fragment.secondNativeAd = nativeAd
                                            adContainer?.let {
                                                AdsHelper.populateNativeAdView(nativeAd, adContainer.root,true)
                                            }
                                        }
                                    }
                                    AdsHelper.loadNativeAd(
                                        it, "videoNativeAd ", adUnitId,
                                        fragment.adHelper.isEnabled("removeAds"),
                                        callback,
                                        { shimmerLay.stopShimmer() },
                                        { shimmerLay.stopShimmer() })
                                }
                            } else {
                                adContainer?.let {
                                    shimmerLay.stopShimmer()
                                    AppHelper.hideView(shimmerLay)
                                    fragment.secondNativeAd?.let {
                                        AdsHelper.populateNativeAdView(it, adContainer.root,true)
                                    }
                                }
                            }
                        }
                    }
                    AppHelper.showView(lnSelection)
                    // The visibility swap runs only when the list is not already shown, so
                    // repeated emissions leave the views as they are.
                    if (rvDetail.visibility != View.VISIBLE) {
                        AppHelper.showView(rvDetail)
                        AppHelper.hideView(rlNoMediaFound)
                    }
                    // Items with an id other than -1 whose type is in VaultPaths.imageMimeTypes
                    // open the preview; every other item opens the player. Both paths clear
                    // isPreviewing before navigating.
                    fragment.mediaAdapter = MediaAdapter(media, "UnHide", { item ->
                        fragment.withFragmentActivity {
                            if (item.id != -1 && item.type in VaultPaths.imageMimeTypes) {
                                fragment.preferences.isPreviewing = false
                                fragment.findNavController().navigate(ActionUnhideMediaToMediaPreview(item))
                            } else {
                                logger.error("move to Player")
                                fragment.preferences.isPreviewing = false
                                fragment.findNavController().navigate(ActionUnhideMediaToMediaPlayer(item))
                            }
                        }
                    }, { isSelectedMode, position ->
                        logger.error( "SelectionTest-> value:$isSelectedMode")
                        // A selection change refreshes the indicator and turns selection mode on;
                        // isSelectedMode and position are only logged.
                        fragment.updateSelectionIndicator()
                        fragment.toggleSelection(true)
                    })
                    // With no item animator, adapter updates redraw rows without change
                    // animations.
                    rvDetail.itemAnimator = null
                    rvDetail.adapter = fragment.mediaAdapter
                    // The new adapter starts with nothing selected, so the button shows the hide
                    // label with (0), select-all is unchecked and the button takes its disabled
                    // drawable and text color.
                    numberHidden.text = fragment.resources.getString(R.string.hide) + " (0)"
                    checkboxAll.isChecked = false
                    numberHidden.background = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.disable_hide_btn)
                    numberHidden.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.disable_hide_text_color))
                } else {
                    AppHelper.hideView(rvDetail)
                    AppHelper.showView(rlNoMediaFound)
                }
            }
        }
    }
}
