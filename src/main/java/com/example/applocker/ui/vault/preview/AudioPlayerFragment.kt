/*
 * Plays vault audio tracks with ExoPlayer on one screen and shows a banner ad beneath the
 * controls. onCreateView looks up every required view and builds the binding. onViewCreated then
 * reads the start index and source from the navigation arguments, launches playback setup, wires
 * the control buttons and starts a one-second progress ticker on a background thread. playTrack
 * rebuilds the player for one entry of mediaList and resets the seek bar, title, thumbnail and end
 * time; it reads the destination or original path depending on from. The paused flag and
 * playWhenReady are kept in step by togglePlayback and onPause, and onDestroy releases the player,
 * ad manager, scheduler and job and then clears the binding.
 */
package com.example.applocker.ui.vault.preview

import adconfig.AdSizeConstants
import adloader.AdLoader
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.biometric.m0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import audioplayer.AdLoadCallback
import audioplayer.ArgsObserver
import audioplayer.BackPressHandler
import audioplayer.FragmentArgs
import audioplayer.LoadMediaTask
import audioplayer.PlaybackObserver
import audioplayer.PlayerListener
import audioplayer.SeekBarListener
import bannerads.BannerAdManager
import base.BaseFragment
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.bumptech.glide.Glide
import com.example.applocker.ads.model.DashboardAds
import com.example.applocker.data.entities.MediaDetail
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.gms.ads.AdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.AudioPlayerBinding
import databinding.NativeAdBinding
import databinding.ShimmerBannerBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import storage.TinyDb
import timeformat.TimeFormatter
import utils.LifecycleUtils
import utils.ViewUtils
import viewfinder.ViewFinder
import java.util.ArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AudioPlayerFragment : BaseFragment() {

    /**
     * Lets onResume skip the ad resume on its first call, which comes right after setup; only
     * later resumes, such as a return from the background, hand the containers back to the banner
     * manager.
     */
    var firstResume = true
    var dashboardAds: DashboardAds? = null

    var bannerAdManager: BannerAdManager? = null
    var bannerAd: AdView? = null
    /**
     * Set to true before a banner load starts, so loadBannerAd does not start a second load while
     * bannerAd is still null.
     */
    var bannerLoading = false
    var optionsDialog: BottomSheetDialog? = null

    var binding: AudioPlayerBinding? = null
    /**
     * Tracks in play order; mediaIndex indexes into this list and starts at the position passed in
     * the navigation arguments.
     */
    var mediaList = ArrayList<MediaDetail>()
    var pendingMedia = ArrayList<MediaDetail>()
    var mediaIndex = 0

    /**
     * Mirrors the play button: true means the play icon is shown and playWhenReady is false, false
     * means the pause icon and active playback.
     */
    var paused = false
    /**
     * False while playTrack tears down and rebuilds the player, and true once the new track's seek
     * bar is reset and its listener is attached.
     */
    var trackReady = false
    var repeatOn = false
    var shuffleOn = false

    /**
     * Period of the progress ticker: at 1000 ms the seek bar and start time move once per second.
     */
    val progressIntervalMs = 1000L
    /**
     * Checked with isInitialized before every shutdown, because onDestroy can run before any
     * scheduler exists and onViewCreated can run again for a recreated view.
     */
    lateinit var scheduler: ScheduledExecutorService

    lateinit var trackSelector: DefaultTrackSelector
    var player: ExoPlayer? = null

    lateinit var tinyDB: TinyDb
    var from: String = ""

    val job = m0_2.a()
    /**
     * Coroutines launched here run on the main dispatcher and are all cancelled when job is
     * cancelled in onDestroy.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onDestroy() {
        super.onDestroy()
        // The player is released first, so no more playback callbacks arrive while the other
        // resources are torn down.
        player?.release()

        bannerAdManager?.destroy()
        bannerAdManager = null

        // A scheduler exists only if onViewCreated had a binding; shutdown stops future progress
        // ticks from touching the released player.
        if (::scheduler.isInitialized) {
            scheduler.shutdown()
        }
        job.cancel()
        // Cleared last; the other callbacks reach views through binding?. and do nothing once it
        // is null.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        bannerAdManager?.pause()
        // Pausing here keeps paused and playWhenReady in step, so the next tap on play goes
        // through togglePlayback's resume branch.
        paused = true
        binding?.ivPlay?.setImageResource(R.drawable.ic_player_play)
        player?.playWhenReady = false
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            firstResume = false
        } else {
            // A non-zero refresh interval becomes the retry delay: an interval of 30000 sets
            // retryDelayMs to 30000, while an interval of 0 leaves the delay unchanged.
            if (bannerAdManager?.refreshInterval != 0L) {
                bannerAdManager?.retryDelayMs = bannerAdManager?.refreshInterval ?: 10000L
            }

            // The banner resumes only if an activity is attached and the binding is still alive;
            // otherwise it stays paused.
            activity?.let { host ->
                binding?.let { views ->
                    bannerAdManager?.resume(
                        views.nativeAdContainer,
                        views.bannerAdContainer,
                        views.shimmerLay,
                        host,
                        this,
                    )
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All setup below runs only when an activity is available, and that activity is passed on
        // to the player and listeners as host.
        LifecycleUtils.withActivity(this) { host: Activity ->
            val root = binding?.root
            if (root != null) {
                // Pads the root by the status bar and navigation bar heights, so the controls sit
                // between the system bars and not beneath them.
                val top = sharedViewModel().statusBarHeight()
                val bottom = sharedViewModel().navigationBarHeight()
                root.setPadding(0, top, 0, bottom)
            }

            // position becomes the starting mediaIndex, and from decides which path playTrack
            // plays.
            val args: FragmentArgs by navArgs()
            mediaIndex = args.position.toInt()
            from = args.from
            tinyDB = sharedViewModel().repository.tinyDB

            ViewUtils.logEvent("Protected_vault_audio_player_shown_99", "Protected_vault_audio_player_shown_99")

            LifecycleUtils.withActivity(this, ArgsObserver(this))
            LifecycleUtils.withActivity(this, PlaybackObserver(this))

            // Every control and the ticker need the binding; if it is null, no listener is wired
            // and no scheduler is created.
            binding?.let { views ->
                lifecycleScope.launch(Dispatchers.Main, block = PlaybackSetupTask(this, host, views, null))
                ViewUtils.setSafeClickListener(views.ivShuffle, ShuffleClickListener(host, views, this))
                ViewUtils.setSafeClickListener(views.ivRepeat, RepeatClickListener(this, views))
                ViewUtils.setSafeClickListener(views.ivNext, NextClickListener(host, views, this))
                ViewUtils.setSafeClickListener(views.ivPrevious, PreviousClickListener(host, views, this))
                ViewUtils.setSafeClickListener(views.ivPlay, PlayClickListener(this))
                ViewUtils.setSafeClickListener(views.ivForward, ForwardClickListener(this))
                ViewUtils.setSafeClickListener(views.ivBackward, BackwardClickListener(this))
                ViewUtils.setSafeClickListener(views.backBtn, BackClickListener(this))
                ViewUtils.setSafeClickListener(views.menuDots, MenuClickListener(this))

                // One updater instance is built here and then invoked repeatedly from the
                // scheduler's thread, not from the main thread.
                val updater = ProgressUpdateTask(this, views)
                // Any earlier scheduler is shut down before it is replaced; without this two
                // tickers would run at once and the old thread would stay alive.
                if (::scheduler.isInitialized) {
                    scheduler.shutdown()
                }
                scheduler = Executors.newSingleThreadScheduledExecutor()
                // Initial delay 0, so the first tick runs at once and then every
                // progressIntervalMs at a fixed rate.
                scheduler.scheduleAtFixedRate(
                    { updater() },
                    0L,
                    progressIntervalMs,
                    TimeUnit.MILLISECONDS,
                )
            }
        }
        // Registered with viewLifecycleOwner, so the callback is removed along with the view; the
        // true argument enables it at once, so back presses go to BackPressHandler instead of the
        // default pop.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppLogger.d("backpress called")
                LifecycleUtils.withActivity(this@AudioPlayerFragment, BackPressHandler(this@AudioPlayerFragment))
            }
        })
    }

    fun loadMedia() {
        // Runs on the main dispatcher inside lifecycleScope, so the load is cancelled if the
        // fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main, block = LoadMediaTask(this, null))
    }

    fun togglePlayback() {
        // Without a binding this returns early and leaves both the player and paused unchanged.
        val views = binding ?: return
        if (!paused) {
            paused = true
            player?.playWhenReady = false
            views.ivPlay.setImageResource(R.drawable.ic_player_play)
        } else {
            paused = false
            player?.playWhenReady = true
            views.ivPlay.setImageResource(R.drawable.ic_player_pause_audio)
        }
    }

    fun playTrack(host: Activity, index: Int) {
        // A new player is built for every track instead of reusing the old one; trackReady stays
        // false until the rebuild has reset the seek bar.
        trackReady = false
        binding?.ivPlay?.setImageResource(R.drawable.ic_player_pause_audio)
        // The previous player is released before its replacement, so only one player holds audio
        // resources at a time.
        player?.release()

        trackSelector = DefaultTrackSelector(host)

        player = ExoPlayer.Builder(host).setTrackSelector(trackSelector).build()

        // "HideAudio" plays destinationPath and every other source plays originalPath; an index
        // outside mediaList gives a null path.
        val path = if (from == "HideAudio") {
            ViewUtils.getOrNull(index, mediaList)?.destinationPath
        } else {
            ViewUtils.getOrNull(index, mediaList)?.originalPath
        }

        // toString turns a null path into the text "null", so Uri.parse always receives a non-null
        // string.
        val uri = Uri.parse(path.toString())
        val mediaItem = MediaItem.Builder().setUri(uri).build()

        player?.v(mediaItem)
        player?.d()

        // Repeat on loops the current track with REPEAT_MODE_ONE and repeat off plays it once;
        // shuffleOn is not applied to the player here.
        if (!repeatOn) {
            player?.setRepeatMode(Player.REPEAT_MODE_OFF)
        } else {
            player?.setRepeatMode(Player.REPEAT_MODE_ONE)
        }

        binding?.let { views ->
            try {
                // The seek bar max comes from the track length, and a missing track falls back to
                // 100; an exception leaves the previous max in place.
                views.seekBar.max = ViewUtils.getOrNull(index, mediaList)?.length?.toInt() ?: 100
            } catch (e: Exception) {
            }
            views.seekBar.progress = 0
            views.tvStartTime.text = "00:00"

            // trackReady becomes true before the seek listener is attached, so that listener only
            // ever sees a fully reset track.
            trackReady = true
            views.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        }

        // Playback starts at once from position 0, which matches the seek bar progress of 0 and
        // the "00:00" label set above.
        player?.setPlayWhenReady(true)
        player?.seekTo(0L)

        // Glide is given the application context, so the load follows the application lifecycle
        // and not this fragment's; the thumbnail always comes from originalPath, even for
        // "HideAudio".
        binding?.ivMusic?.let {
            Glide.with(host.applicationContext).load(ViewUtils.getOrNull(index, mediaList)?.originalPath)
                .m(R.drawable.ic_audio_playing_thumbnail)
                .into(it)
        }
        binding?.tvMusicName?.text = ViewUtils.getOrNull(index, mediaList)?.title
        try {
            // The end time is the track length passed through TimeFormatter; if formatting throws,
            // the previous text stays.
            binding?.tvEndTime?.text = ViewUtils.getOrNull(index, mediaList)?.let { TimeFormatter.formatDuration(it.length) }
        } catch (e: Exception) {
        }

        // A new PlayerListener is attached to each new player, because the one attached to the old
        // player went away when it was released.
        val listener = PlayerListener(this, host)
        player?.A(listener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent and attachToRoot false; the view is returned to the framework,
        // which attaches it.
        val view = layoutInflater.inflate(R.layout.fragment_audio_player, null, false)
        // Holds the id of the view currently being checked, so the exception at the end names the
        // first one missing; if seekBar is absent, for example, the message names seekBar.
        var id: Int

        val adLay = ViewFinder.find(R.id.adLay, view) as FrameLayout?
        if (adLay != null) {
            id = R.id.b_divider
            val bDivider = ViewFinder.find(R.id.b_divider, view)
            if (bDivider != null) {
                id = R.id.back_btn
                val backBtn = ViewFinder.find(R.id.back_btn, view) as ImageView?
                if (backBtn != null) {
                    id = R.id.bannerAdContainer
                    val bannerAdContainer = ViewFinder.find(R.id.bannerAdContainer, view) as FrameLayout?
                    if (bannerAdContainer != null) {
                        id = R.id.bottomView
                        val bottomView = ViewFinder.find(R.id.bottomView, view)
                        if (bottomView != null) {
                            id = R.id.constraintLayout
                            val constraintLayout = ViewFinder.find(R.id.constraintLayout, view) as ConstraintLayout?
                            if (constraintLayout != null) {
                                id = R.id.fName
                                val fName = ViewFinder.find(R.id.fName, view) as TextView?
                                if (fName != null) {
                                    id = R.id.ivBackward
                                    val ivBackward = ViewFinder.find(R.id.ivBackward, view) as ImageView?
                                    if (ivBackward != null) {
                                        id = R.id.ivForward
                                        val ivForward = ViewFinder.find(R.id.ivForward, view) as ImageView?
                                        if (ivForward != null) {
                                            id = R.id.ivMusic
                                            val ivMusic = ViewFinder.find(R.id.ivMusic, view) as ImageView?
                                            if (ivMusic != null) {
                                                id = R.id.ivNext
                                                val ivNext = ViewFinder.find(R.id.ivNext, view) as ImageView?
                                                if (ivNext != null) {
                                                    id = R.id.ivPlay
                                                    val ivPlay = ViewFinder.find(R.id.ivPlay, view) as ImageView?
                                                    if (ivPlay != null) {
                                                        id = R.id.ivPrevious
                                                        val ivPrevious = ViewFinder.find(R.id.ivPrevious, view) as ImageView?
                                                        if (ivPrevious != null) {
                                                            id = R.id.ivRepeat
                                                            val ivRepeat = ViewFinder.find(R.id.ivRepeat, view) as ImageView?
                                                            if (ivRepeat != null) {
                                                                id = R.id.ivShuffle
                                                                val ivShuffle = ViewFinder.find(R.id.ivShuffle, view) as ImageView?
                                                                if (ivShuffle != null) {
                                                                    id = R.id.layout_shimmer_banner_1
                                                                    val layoutShimmerBanner1 = ViewFinder.find(R.id.layout_shimmer_banner_1, view)
                                                                    if (layoutShimmerBanner1 != null) {
                                                                        // Binds the shimmer include to check that it is
                                                                        // present; the resulting binding is not kept.
                                                                        ShimmerBannerBinding.bind(layoutShimmerBanner1)
                                                                        id = R.id.llPlayback
                                                                        val llPlayback = ViewFinder.find(R.id.llPlayback, view) as LinearLayout?
                                                                        if (llPlayback != null) {
                                                                            id = R.id.menuDots
                                                                            val menuDots = ViewFinder.find(R.id.menuDots, view) as ImageButton?
                                                                            if (menuDots != null) {
                                                                                id = R.id.musicIconLay
                                                                                val musicIconLay = ViewFinder.find(R.id.musicIconLay, view) as RelativeLayout?
                                                                                if (musicIconLay != null) {
                                                                                    id = R.id.nativeAdContainer
                                                                                    val nativeAdContainer = ViewFinder.find(R.id.nativeAdContainer, view)
                                                                                    if (nativeAdContainer != null) {
                                                                                        // The native ad binding built here is passed into
                                                                                        // AudioPlayerBinding as one of its views.
                                                                                        val nativeAdBinding = NativeAdBinding.bind(nativeAdContainer)
                                                                                        id = R.id.seekBar
                                                                                        val seekBar = ViewFinder.find(R.id.seekBar, view) as SeekBar?
                                                                                        if (seekBar != null) {
                                                                                            id = R.id.shimmerLay
                                                                                            val shimmerLay = ViewFinder.find(R.id.shimmerLay, view) as ShimmerFrameLayout?
                                                                                            if (shimmerLay != null) {
                                                                                                id = R.id.tvEndTime
                                                                                                val tvEndTime = ViewFinder.find(R.id.tvEndTime, view) as AppCompatTextView?
                                                                                                if (tvEndTime != null) {
                                                                                                    id = R.id.tvMusicName
                                                                                                    val tvMusicName = ViewFinder.find(R.id.tvMusicName, view) as AppCompatTextView?
                                                                                                    if (tvMusicName != null) {
                                                                                                        id = R.id.tvStartTime
                                                                                                        val tvStartTime = ViewFinder.find(R.id.tvStartTime, view) as AppCompatTextView?
                                                                                                        if (tvStartTime != null) {
                                                                                                            // The root must be a ConstraintLayout; any other
                                                                                                            // root type throws ClassCastException here.
                                                                                                            val rootView = view as ConstraintLayout
                                                                                                            val audioPlayerBinding = AudioPlayerBinding(rootView, adLay, bDivider, backBtn, bannerAdContainer, bottomView, ivBackward, ivForward, ivMusic, ivNext, ivPlay, ivPrevious, ivRepeat, ivShuffle, menuDots, nativeAdBinding, seekBar, shimmerLay, tvEndTime, tvMusicName, tvStartTime)
                                                                                                            // The binding is stored only after every view has
                                                                                                            // been found, so binding is either complete or null.
                                                                                                            this.binding = audioPlayerBinding
                                                                                                            return rootView
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // adLay is checked before any other id is set, so its id has to be assigned here for
            // the message.
            id = R.id.adLay
        }
        // Reached only when a lookup returns null; getResourceName turns the recorded id into a
        // readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun loadBannerAd(adId: String) {
        val existingBannerAd = bannerAd
        // First case: no ad and no load running, so the method marks a load as started, hands the
        // shimmer and the banner size to AdLoader, and returns with the rest skipped.
        if (existingBannerAd == null && !bannerLoading) {
            bannerLoading = true
            AdLoader.loadBanner(this, binding?.shimmerLay, adId, "Audio Player banner", tinyDB, AdSizeConstants.BANNER, AdLoadCallback(this))
            return
        }

        // A View can have only one parent, so the ad is detached from any earlier container before
        // it is added; otherwise addView would throw IllegalStateException, for example after the
        // view is recreated.
        if (existingBannerAd != null) {
            (bannerAd?.parent as? ViewGroup)?.removeView(bannerAd)
            binding?.bannerAdContainer?.removeAllViews()
            binding?.bannerAdContainer?.addView(this@AudioPlayerFragment.bannerAd)
        }
        // Reached only when an ad already exists or a load is running; it hides the shimmer
        // placeholder whenever bannerLoading is still true.
        if (bannerLoading) {
            binding?.shimmerLay?.let { ViewUtils.hide(it) }
            binding?.shimmerLay?.b()
        }
    }
}
