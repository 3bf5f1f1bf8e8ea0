/*
 * Shows the audible alert settings screen: an on/off switch, an unlock limit picker and an alarm
 * sound picker, with optional ads. onCreateView inflates the binding. onViewCreated then reads the
 * saved "audibleAlert", "ringtoneName" and "audioLimit" values from tinyDb and hands clicks to
 * small callback classes. Those classes get this fragment and work on its binding, tinyDb and
 * selectedIndex. The MediaPlayer is created in onViewCreated, stopped in onStop and released in
 * onDestroyView. Ads are requested only when "removeAds" is false and the network is connected.
 */
package com.example.applocker.ui.features.audibleAlert

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns.DISPLAY_NAME
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.example.applocker.ui.activity.MainActivity
import com.example.applocker.ui.model.RingtonesModel
import com.example.applocker.ui.fragments.dashboard.model.GenericDialogModel
import app.ads.AdManager
import app.melverex.callbacks.AudibleSwitchListener
import app.melverex.callbacks.MelveRexBannerRefreshCallback
import app.melverex.callbacks.LimitTextUpdater
import app.melverex.callbacks.LoadBannerAdAction
import app.melverex.callbacks.MultiClickListener
import app.melverex.callbacks.ShowRingtoneDialogTask
import app.melverex.callbacks.TimerClickListener
import app.billing.subscription.ViewClickListener
import app.adconfig.AdFlags
import app.dialogs.*
import app.dialogs.AppHelper.getAttemptOptions
import app.intruder.BaseFunctionsFragment
import app.ui.binding.HomeContentBinding
import logging.AppLogger as AppLog
import com.google.android.gms.ads.AdView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MelveRex : BaseFunctionsFragment(), KoinComponent {
    /**
     * Set in onCreateView; because it is lateinit, any access before that, including from the
     * callback classes, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeContentBinding
    /**
     * Filled by onAlertClicked with one entry per alarm sound, in cursor order.
     */
    var ringtones: Array<RingtonesModel>? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * True only while onAlertClicked runs, and reset to false each time the view is created.
     */
    var alarmPlaying: Boolean = false
    var adView: AdView? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = HomeContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        // Only stops playback; the player object stays until onDestroyView releases it.
        mediaPlayer?.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.release()
        // Cleared so later mediaPlayer?. calls skip the released player instead of using it.
        mediaPlayer = null
    }
    companion object {
        @SuppressLint("Range")
        fun getBaseName(context: Context, uri: Uri): String {
            var displayName: String? = null
            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                val cursor = context.contentResolver?.query(uri, null, null, null, null)
                // use closes the cursor afterwards and also accepts a null cursor.
                cursor.use {
                    if (it != null && it.moveToFirst()) {
                        displayName = it.getString(it.getColumnIndex(DISPLAY_NAME))
                    }
                }
            }
            if (displayName == null) {
                displayName = uri.path!!
                val cut = displayName!!.lastIndexOf('/')
                if (cut != -1) {
                    displayName = displayName!!.substring(cut + 1)
                }
            }
            // A name with no dot is returned whole; a name starting with a dot gives "".
            return displayName!!.split(".")[0]
        }
        const val defaultIndex: Int = 0

    }

    /**
     * Index into getAttemptOptions; starts at 0 and is replaced when the saved limit is found.
     */
    var selectedIndex: Int = defaultIndex
    val adManager: AdManager by inject()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MainActivity)?.applyBarColors(R.color.Bg_Surface, R.color.navBarColor, false)
        alarmPlaying = false
        binding.genericAudibleView.headingText.text = getString(R.string.audible_alert)
        binding.genericAudibleView.detailsText.text =
            getString(R.string.when_unlocking_exceeds_the_limit_an_alarm_will_start_ringing)

        withFragmentActivity { mAct ->
            // Ads are only requested while the user has not removed them
            if (!viewModel.repository.tinyDb.getBoolean("removeAds")) {
                // The interstitial is loaded only when none is already held by adManager.
                if (isNetworkConnected(mAct) && AdFlags.interstitialEnabled && adManager.interstitialAd == null) {
                    adManager.loadInterstitial(
                        getString(R.string.bp_audible_alert_Interstitial),
                        NoOpAction,
                        NoOpCallback,
                        "audible_bp_InterstitialAd"
                    )
                }

                if (isNetworkConnected(mAct) && AdFlags.bannerEnabled) {
                    with(binding) {
                        // Shows the shimmer placeholder before the banner request is made.
                        layoutShimmerBanner.cardBgBanner.showView()
                        card.showView()
                        shimer.showView()
                        shimer.startShimmer()
                    }
                    mAct.ignoreMessage("Audible Banner Requested")
                    try {
                        withFragmentActivity(LoadBannerAdAction(this@MelveRex))
                    } catch (e: Exception) {
                        AppLog.debug("Exception: ADS Banner$e")
                    }
                }
            }
        }

        try {
            // A new player is made on every view creation; any exception in this block is
            // swallowed.
            mediaPlayer = MediaPlayer()
            if (tinyDb.getString("ringtoneName", "") != "") {
                binding.selectedAudio.text = tinyDb.getString("ringtoneName", "")
            }
        } catch (e: Exception) {
        }
        // The saved state is set before the listener is attached, so restoring it does not fire
        // AudibleSwitchListener.
        binding.genericAudibleView.enableSwitch.isChecked = tinyDb.getBoolean("audibleAlert")
        binding.genericAudibleView.enableSwitch.setOnCheckedChangeListener(AudibleSwitchListener(this))
        // Repeats the same enabled-state UI that EnableAudibleAction sets when the switch is
        // turned on.
        if (binding.genericAudibleView.enableSwitch.isChecked) {
            binding.unlockLimitBtn.visibility = View.VISIBLE
            binding.genericAudibleView.enableText.text = getString(R.string.enable)
        }
        this.withFragmentActivity { mActivity ->
            this@MelveRex.withFragmentActivity(LimitTextUpdater(this@MelveRex))
            this@MelveRex.binding
                .unlockLimitBtn.setOnClickListener(MultiClickListener(this@MelveRex, 0))
            binding.selectAlarmBtn.setOnClickListener(ViewClickListener(this@MelveRex, 1))
            binding.progressBarLayout.setOnClickListener { }

            binding.backBtn.setOnClickListener(TimerClickListener(this@MelveRex, 0))
            // Runs on IO, so selectedIndex may still be 0 if the limit dialog opens before this
            // finishes. For example, a saved "5" that is third in the options sets index 2; a
            // value not found keeps the old index.
            this@MelveRex.lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
                // Restores the position of the saved unlock limit among the offered options
                val savedLimit = tinyDb.getString("audioLimit", "")
                val index = getAttemptOptions(mActivity).indexOfFirst { it == savedLimit }
                if (index != -1) {
                    selectedIndex = index
                }
            }
        }
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                // The callback is bound to viewLifecycleOwner, so it is removed when the view is
                // destroyed.
                override fun handleOnBackPressed() {
                    AppLog.debug("backpress called")
                    withFragmentActivity(MelveRexBannerRefreshCallback(this@MelveRex))
                }
            })

    }

    /** Takes the banner away before the screen is left. */
    fun removeBannerVew() {
        // The ad view is detached from its container before it is destroyed and the reference
        // cleared.
        binding.frameContainer.removeAllViews()
        adView?.destroy()
        adView = null
    }

    /**
     * Opens the alarm picker: the phone's alarm sounds from RingtoneManager, the saved one marked.
     * The holders start at the saved sound, so Apply without a tap keeps it.
     */
    fun onAlertClicked() {
        val mActivity = activity ?: return
        alarmPlaying = true
        // TYPE_ALARM limits the cursor to alarm sounds.
        val manager = RingtoneManager(mActivity.applicationContext).apply { setType(RingtoneManager.TYPE_ALARM) }
        val cursor = manager.cursor
        ringtones = Array(cursor.count) { i ->
            val uri = manager.getRingtoneUri(i)
            // The title is read just after getRingtoneUri(i), which moves the cursor to row i.
            RingtonesModel(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX), uri)
        }
        val savedName = tinyDb.getString("ringtoneName", "")
        // Items are marked by name, so every sound sharing the saved name is marked.
        val items = ArrayList(ringtones!!.map { GenericDialogModel(it.name, it.name == savedName) })
        // Mutable holders let the dialog task write back the chosen URI and name.
        val alarmUri = Ref.ObjectRef<String>().apply { element = tinyDb.getString("ringtoneUri", "") }
        val alarmName = Ref.ObjectRef<String>().apply { element = savedName }
        ShowRingtoneDialogTask(mActivity, this, items, alarmUri, alarmName, arrayOf<RingtonesModel?>(*ringtones!!)).run()
        // Reset once run returns.
        alarmPlaying = false
    }

}
