/*
 * Plays one video from the vault or the gallery in full screen. onViewCreated reads the navigation
 * arguments and picks the file path by mode. It then finds the control views on the activity and
 * hands player construction and control wiring to PlayerSetupAction and ControlsSetupAction.
 * startPlayback and pausePlayback drive the player and swap the play/pause icon. The lifecycle
 * callbacks and the audio focus listener call them: onPause sets wasPaused, onResume requests
 * focus and resumes only after such a pause, and any focus loss pauses. The companion object holds
 * audio and speed state shared by every instance; onDestroy releases the player and abandons
 * focus.
 */
package com.example.applocker.ui.vault.preview

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioManager
import android.media.audiofx.LoudnessEnhancer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import app.dialogs.hideSystemBars
import logging.AppLogger
import app.permission.BaseVaultFragment
import storage.TinyDb
import app.ui.binding.PlayerBinding
import app.viewmodels.MainViewModel
import app.vault.preview.ControlsSetupAction
import app.vault.preview.PlayerFragmentArgs
import app.vault.preview.PlayerLayoutAdjuster
import app.vault.preview.PlayerSetupAction
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.MediaDetail
import com.example.applocker.ui.activity.MainActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.C.VIDEO_SCALING_MODE_SCALE_TO_FIT
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.gms.ads.interstitial.InterstitialAd

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.io.File

/**
 * Registers itself as the audio focus listener, so the same object is passed to requestAudioFocus
 * in onResume and to abandonAudioFocus in onDestroy.
 */
class PlayerFragment :  BaseVaultFragment(), AudioManager.OnAudioFocusChangeListener {
    /**
     * Stays empty unless the chosen file exists, in which case it holds the file's absolute path;
     * refreshUi shows only the file name from it.
     */
    var currentPath = ""
    /**
     * These lateinit views are assigned in onViewCreated from the activity's hierarchy. Reading
     * one earlier throws, which the try blocks in pausePlayback and startPlayback swallow.
     */
    lateinit var videoTitle: TextView
    lateinit var btnVolume: ImageView
    lateinit var controllerPlayPauseBtn: ImageView
    private lateinit var btnNext: ImageView
    private lateinit var btnPrevious: ImageView
    private lateinit var txtSpeed: TextView
    lateinit var orientationBtn: ImageView
    private lateinit var bottomProgress: DefaultTimeBar
    private lateinit var backBtn: ImageButton
    /**
     * A main-looper handler exposed through handler; onDestroy removes pendingRunnable from it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /** The speed label; SpeedButtonClick cycles it. */
    val speedBtn: TextView get() = txtSpeed
    val handler: Handler get() = mainHandler
    var isMuted = false
    var isLocked = false
    var isDelayPosted = false
    var delayedRunnable: Runnable? = null
    var pausedByUser = false
    var isCompact = false
    var seekPosition = 0L
    /**
     * False while no player exists.
     */
    val isPlaying: Boolean get() = player?.isPlaying == true
    /** "Hide" when the video comes from the vault, "UnHide" when it is still in the gallery. */
    val mode: String get() = from
    /**
     * Screen size is read once, on first access, and kept for the life of this fragment instance.
     */
    private val layoutInfo by lazy { LayoutInfo(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels) }
    /**
     * isUserTouching blocks the automatic resume in both mHandler and onResume.
     */
    private var sensorManager: SensorManager? = null; private var isUserTouching: Boolean = false
    /**
     * Static state that outlives any single fragment; audioManager is created by the first
     * onResume and reused after that.
     */
    companion object {
        internal var audioManager: AudioManager? = null
        internal var trackSelector: DefaultTrackSelector? = null
        internal var loudnessEnhancer: LoudnessEnhancer? = null
        internal var gain = 1f
        var playbackSpeed = 1f

        /** Lets the player use media audio without taking focus; onResume requests focus itself. */
        fun configureAudio(fragment: PlayerFragment) {
            // Passing false for focus handling leaves audio focus to the requestAudioFocus call in
            // onResume.
            fragment.player?.setAudioAttributes(
                AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build(), false
            )
        }
        /**
         * Showing brings back only the status bars, while hiding goes through hideSystemBars.
         */
        fun showView(fragment: PlayerFragment, show: Boolean) {        AppLogger.instance.info("AppFBD : showView :$show")
                fragment.withFragmentActivity { activity ->
                    if (show) {
                        WindowInsetsControllerCompat(activity.window, activity.window.decorView).show(WindowInsetsCompat.Type.statusBars())
                    } else {
                        activity.hideSystemBars()
                    }
                }
            }

        /**
         * Clearing resizeLocked lets the back button work again, and the player view returns to
         * fit mode. Any exception is ignored.
         */
        internal fun resetVideoScaling(playerFragment: PlayerFragment) {
            try {
                playerFragment.resizeLocked = false
                playerFragment.binding?.playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                playerFragment.player?.videoScalingMode = VIDEO_SCALING_MODE_SCALE_TO_FIT
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Null until onCreateView binds the inflated layout; every use goes through a safe call.
     */
    var binding: PlayerBinding? = null
    /**
     * Replaced with a new empty list each time onViewCreated runs.
     */
    var mediaList: MutableList<MediaDetail>? = null
    var currentIndex = 0
    private var mediaItem: MediaDetail? = null
    private var selectedPost = 0
    /**
     * Set from whether a player exists after PlayerSetupAction; the back button navigates only
     * when it is true.
     */
    private var isInitialized = false
    private var wasPaused = false
    var player: ExoPlayer? = null
    /**
     * Reset to 0 in onViewCreated; startPlayback re-seeks only while it is non-zero.
     */
    private var seekOffset: Long = 0L
    /**
     * While true, the back button ignores clicks.
     */
    private var resizeLocked = false
    val tinyDbLazy: Lazy<TinyDb> = inject()
    private val tinyDb: TinyDb by tinyDbLazy
    private val mainViewModel: MainViewModel by activityViewModel()

    private var pendingRunnable: Runnable? = null
    private var isPrepared = false
    /**
     * "Hide" selects the item's destinationPath; any other value selects originalPath.
     */
    private var from = String()

    /**
     * -1 means no seek is pending; the handler resets it to -1 once it has applied the seek.
     */
    private var pendingSeekPosition: Long = -1L

    // Message 3 applies a pending seek position and resumes playback.
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        // Example: with a pending position of 5000 ms, message 3 seeks to 5000, resets the pending
        // value to -1 and hides the bottom bar, then resumes unless a touch is in progress. Other
        // message codes are ignored.
        override fun handleMessage(msg: Message) {
            try {
                if (msg.what == 3) {
                    if (pendingSeekPosition >= 0) {
                        Log.e("onScroll", "onScroll: handleMessage newPosition $pendingSeekPosition ")
                        player?.  seekTo(pendingSeekPosition)
                        pendingSeekPosition = -1L
                        binding?.bottomBar?.visibility = View.GONE
                        if (!isUserTouching) {
                            startPlayback()
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.instance.info("PlayerActivity: handleMessage $e")
            }
        }
    }

    /**
     * The AudioManager loss codes (-1, -2, -3) are all at most zero, so every kind of loss,
     * ducking included, pauses playback. Regaining focus (1) does not resume it.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange <= 0) {
            pausePlayback()
        }
    }

    /**
     * Pauses the player held by the player view rather than the player field, then shows the play
     * icon; failures are swallowed.
     */
    private fun pausePlayback() {
        withFragmentActivity {
            try {
                binding?.playerView?.player?.pause()
                controllerPlayPauseBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_play_player
                    )
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the pause icon before playing. When seekOffset is non-zero and the position is past
     * zero, it seeks to the current position again, for example from 12000 to 12000.
     */
    fun startPlayback() {
        withFragmentActivity{ activity ->try {
            controllerPlayPauseBtn.setImageDrawable(
                ContextCompat.getDrawable(
                    activity,
                    R.drawable.ic_pause_player
                )
            )

            player?.let { p ->
                p.play()
                if (p.currentPosition > 0) {
                    if (seekOffset.toInt() != 0) {
                        p.seekTo(p.currentPosition)
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AppLogger.instance.debug("onCreateView")
        activity
        withFragmentActivity { }
        // Inflates with no parent and then binds, so the binding's views come from this layout.
        val view: View = layoutInflater.inflate(R.layout.fragment_player, null, false)
        binding = PlayerBinding.bind(view)
        return view
    }

    /**
     * The pending runnable is removed before the player is released, so it cannot run against a
     * released player from this handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        pendingRunnable?.let {
            mainHandler.removeCallbacks(it)
        }
        player?.release()
        audioManager?.abandonAudioFocus(this)

    }

    /**
     * Recording the pause lets onResume tell a lifecycle pause from a fragment that has never
     * paused.
     */
    override fun onPause() {
        wasPaused = true
        pausePlayback()
        super.onPause()

    }

    /**
     * Focus is requested on every resume, and playback restarts only if the fragment had paused,
     * the right panel is hidden and no touch is in progress. Any exception here is swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            withFragmentActivity{ activity ->if (audioManager == null) {
                audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            }
            audioManager!!.requestAudioFocus(
                this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            )

            val isRightPanelVisible = binding?.rightPanel?.isVisible == true
            if (!isRightPanelVisible && !isUserTouching) {
                if (wasPaused) {
                    wasPaused = false
                    startPlayback()
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        activity
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainActivity = activity as? MainActivity
        mainActivity?.applyBarColors(R.color.preview_bg_color,R.color.preview_bg_color,true)
        val args: PlayerFragmentArgs by navArgs()
        mediaItem = args.argMediaItem
        from = args.argFrom
        AppLogger.instance.debug("onCreate selectedPost: $selectedPost")
        // Views are looked up on the activity, not on this fragment's view. ControlsSetupAction
        // runs only after every lateinit control has been assigned.
        withFragmentActivity{ activity ->    mediaList = mutableListOf()
            sensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            val orientationSensorAvailable =
                sensorManager?.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null
            withFragmentActivity(PlayerLayoutAdjuster(this, true))
            videoTitle = activity.findViewById(R.id.videoTitle)
            btnVolume = activity.findViewById(R.id.btnVolume)
            controllerPlayPauseBtn = activity.findViewById(R.id.control_play_pau)
            btnNext = activity.findViewById(R.id.exoNext)
            btnPrevious = activity.findViewById(R.id.exoPrevious)
            txtSpeed = activity.findViewById(R.id.txtSpeed)
            orientationBtn = activity.findViewById(R.id.orientationBtn)
            bottomProgress = activity.findViewById(R.id.exo_progress)
            backBtn = activity.findViewById(R.id.backBtn)
            withFragmentActivity(ControlsSetupAction(this))
            seekOffset = 0L
            mediaItem?.let { item ->

                val videoFilePath = File((if (from == "Hide") item.destinationPath else item.originalPath).toString())
                if (videoFilePath.exists()) {
                    currentPath = videoFilePath.absolutePath
                    withFragmentActivity(PlayerSetupAction(this, videoFilePath.absolutePath))
                    isInitialized = player != null
                    try {
                        binding?.playerView?.useController = true
                        binding?.playerView?.showController()



                    } catch (e: Exception) {

                    }
                }
            }


            // While resizing is locked the click is ignored; otherwise playback pauses before
            // navigating up.
            AppHelper.setOnViewClick(backBtn) {
                if (resizeLocked)
                    return@setOnViewClick
                if (isInitialized) {
                    pausePlayback()
                    findNavController().navigateUp()
                }
            }
            // System back closes the player (after the preview interstitial, if one is waiting).
            this@PlayerFragment.activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, BackPressCallback(this@PlayerFragment))
            @Suppress("ACCESSIBILITY")
            AppHelper.setOnViewClick(btnNext) {
            }

            @Suppress("ACCESSIBILITY")
            AppHelper.setOnViewClick(btnPrevious) {
            }
        }
    }


    /** Title, speed label and play icon for the player that PlayerSetupAction just built. */
    fun refreshUi() {
        // The speed label always resets to 1x and the icon to pause, whatever the companion's
        // playbackSpeed holds.
        videoTitle.text = File(currentPath).name
        txtSpeed.text = getString(R.string.speed_1x)
        controllerPlayPauseBtn.setImageResource(R.drawable.ic_pause_player)
    }

    fun layoutInfo(): LayoutInfo = layoutInfo

    /**
     * Screen size for the overlay margins, and the video-preview interstitial shown on close. The
     * vault's video list that loads that ad is not built, so it stays null here.
     */
    class LayoutInfo(val screenWidth: Int, val screenHeight: Int) {
        var interstitialAd: InterstitialAd? = null
    }
}
