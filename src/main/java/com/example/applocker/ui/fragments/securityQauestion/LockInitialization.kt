/*
 * A screen where the user picks a security question and types an answer. On a valid answer it
 * stores the answer, a flag and the chosen question index in preferences, posts a silent
 * low-priority notification that reopens MainActivity, and navigates away. onViewCreated wires the
 * screen: it stamps a future time in preferences and picks header views from the isFromSetting
 * argument. It observes the ad config to load a banner or reattach one, routes the title click and
 * the keyboard Done action to saveAnswer, and hides header views while the keyboard is open.
 * setupWindow is reapplied on create, on resume and after the first layout, and onStop turns
 * edge-to-edge off.
 */
package com.example.applocker.ui.fragments.securityQauestion

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Spinner

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity
import com.google.android.gms.ads.AdView

import app.ui.binding.ShimmerItemBinding

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.activityViewModel

import app.dialogs.AppHelper
import app.dialogs.SystemBarUtils
import app.dialogs.clearFocusAndHideKeyboard
import app.dialogs.isNetworkConnected
import app.dialogs.withFragmentActivity
import androidx.navigation.fragment.findNavController
import timber.log.Timber

import app.viewmodels.MainViewModel

@Suppress("DEPRECATION")
class LockInitialization : Fragment() {

    /**
     * Scoped to the activity through Koin, so the repository and preferences are the same instance
     * other fragments of that activity see.
     */
    val viewModel: MainViewModel by activityViewModel()
    /**
     * Set in onCreateView; every later use goes through a safe call.
     */
    private var binding: ShimmerItemBinding? = null
    private var answerField: EditText? = null
    private var questionSpinner: Spinner? = null
    /**
     * When non-null, the ad observer moves this view into frameLayout instead of starting another
     * load; onDestroy destroys it.
     */
    var adView: AdView? = null
    private var adPending: Boolean = false
    /**
     * Read from arguments in onViewCreated. It chooses between subtitle and image, whether
     * saveAnswer navigates up or to the dashboard, and whether the keyboard listener may reshow
     * the subtitle.
     */
    private var isFromSetting: Boolean = false
    /**
     * Set before AdLoader starts so further config emissions during a load don't start a second
     * one.
     */
    var adLoading: Boolean = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View? {
        val rootView =
                inflater.inflate(R.layout.fragment_lock_initialization, container, false)

        // The returned root is binding.rootLayout, not the inflated rootView.
        val binding = ShimmerItemBinding.bind(rootView)
        this.binding = binding
        setupWindow()
        return binding.rootLayout


    }

    override fun onDestroy() {
        Timber.d("LockInit : destroy")
        // Destroying the ad and emptying its container releases the banner along with the
        // fragment.
        adView?.destroy()
        adView = null
        binding?.frameLayout?.removeAllViews()
        activity?.window
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        // Reapplied on each resume because onStop switches edge-to-edge off, so returning to this
        // screen restores resize mode and the hidden bar views.
        setupWindow()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        activity?.let {
            SystemBarUtils.setEdgeToEdge(activity = it, isEnable = false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppHelper.logMarketEvent(
            "M_forget_password_QA_shown",
            "M_forget_password_QA_shown"
        )
        // Stores now plus one day: 24*60*60*1000 = 86,400,000 ms. The product stays within Int
        // range before it is widened for the Long addition.
        viewModel.repository.preferences.putLong(
            "timeToShowQuestionnaire",
            System.currentTimeMillis() + 24 * 60 * 60 * 1000
        )
        // A missing bundle or missing key both count as false.
        isFromSetting = arguments?.getBoolean("isFromSetting") ?: false
        if (isFromSetting) {
            binding?.subtitleText?.let { AppHelper.hideView(it) }
            binding?.imageView?.let { AppHelper.showView(it) }
        } else {
            binding?.subtitleText?.let { AppHelper.showView(it) }
            binding?.imageView?.let { AppHelper.hideView(it) }
        }
        answerField = view.findViewById(R.id.answer)
        questionSpinner = view.findViewById(R.id.question_spinner)
        lifecycleScope.launch {
            // The observer is bound to this fragment's view lifecycle, not the activity's.
            activity?.let { activity ->
                viewModel.repository.adConfigLiveDataSecondary.observe(viewLifecycleOwner) { config ->
                    Timber.d("checkAD 11 -> lockScreenobserver  called")
                    // A null config or showAd false does nothing, as does having no network.
                    if (activity.isNetworkConnected() && config?.showAd == true) {
                        val adView = adView
                        // First branch: no ad and no load running, so exactly one load starts.
                        if (adView == null && !adLoading) {
                            adLoading = true
                            binding?.let { binding ->
                                withFragmentActivity {
                                    AdLoader(this@LockInitialization, binding).execute()
                                }
                            }
                        } else if (adView != null) {
                            val binding = binding
                            if (binding != null) {
                                // A view can have only one parent, and addView throws
                                // IllegalStateException otherwise, so the ad is detached from any
                                // earlier container first.
                                if (adView.parent != null) {
                                    (adView.parent as? ViewGroup)?.removeView(this@LockInitialization.adView)
                                }
                                binding.frameLayout.removeAllViews()
                                binding.frameLayout.addView(this@LockInitialization.adView)
                            }
                        }
                    }
                }
            }
        }
        binding?.titleText?.let {
            AppHelper.setOnViewClick(it) {
                saveAnswer()
            }
        }
        // Returning true consumes only the Done action; other actions fall through to default
        // handling. Posting delays saveAnswer until the current event finishes.
        answerField?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.post { saveAnswer() }
                true
            } else {
                false
            }
        }

        // Applied again after the first layout pass, once the view is attached.
        this.view?.post { setupWindow() }
        // Focus is requested before showSoftInput, which needs a focused view to target.
        val showKeyboard = {
            activity?.let { ctx ->
                answerField?.let { field ->
                    field.requestFocus()
                    val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
        binding?.subtitleText?.setOnClickListener { showKeyboard() }
        binding?.imageView?.setOnClickListener { showKeyboard() }
        // With show false the listener reports only transitions. Keyboard open hides icon and
        // subtitle. Keyboard closed shows the icon again, and shows the subtitle only when not
        // opened from settings, matching the initial state set above.
        adjustLayout(show = false, binding?.contentLayout) {
            if (it) {
                binding?.iconView?.let { iconView ->
                    AppHelper.hideView(
                        iconView
                    )
                }
                binding?.subtitleText?.let { subtitleText ->
                    AppHelper.hideView(
                        subtitleText
                    )
                }
            } else {
                binding?.iconView?.let { iconView ->
                    AppHelper.showView(
                        iconView
                    )
                }
                if (!isFromSetting) binding?.subtitleText?.let { subtitleText ->
                    AppHelper.showView(
                        subtitleText
                    )
                }
            }
        }

    }

    private fun setupWindow() {
        val window = activity?.window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        with(activity) {
            (this as? MainActivity)?.apply {
                AppHelper.hideView(statusBarView)
                AppHelper.hideView(navigationBarView)
            }
        }
        withFragmentActivity { it.applyStatusBarColors(statusColor = R.color.navBarColor) }
    }

    // Reports through the callback whether the soft keyboard takes up the screen, judged by the root height difference.
    private fun adjustLayout(show:Boolean,contentLayout: ConstraintLayout?, onCallBack: ((Boolean) -> Unit)?) {
        contentLayout?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private var isKeyboardVisible = false

            override fun onGlobalLayout() {
                // Example: root height 2000 and content height 1600 give a difference of 400,
                // which exceeds 0.15*2000 = 300, so the keyboard counts as visible.
                val heightDiff = contentLayout.rootView.height - contentLayout.height
                if (!show){
                    if (heightDiff > 0.15 * contentLayout.rootView.height) {
                        // isKeyboardVisible lives inside the listener object, so the callback
                        // fires once per change instead of on every layout pass.
                        if (!isKeyboardVisible) {
                            isKeyboardVisible = true
                            onCallBack?.invoke(true)

                        }
                    } else {
                        if (isKeyboardVisible) {
                            isKeyboardVisible = false
                            onCallBack?.invoke(false)

                        }
                    }
                }else{
                    // In this mode true is reported on every pass over the threshold, and false is
                    // never reported.
                    if (heightDiff > 0.15 * contentLayout.rootView.height) {
                        onCallBack?.invoke(true)
                    }
                }

            }
        })
    }

    private fun saveAnswer() {
        // The trimmed text must have at least 4 characters; length > 3 already implies non-empty.
        // Example: "  abc " trims to "abc" with length 3 and ends in the min_character error.
        if (answerField?.text.toString().trim()
                .isNotEmpty() && answerField?.text.toString().trim().length > 3
        ) {
            AppHelper.logMarketEvent(
                "M_forget_password_ok_button_click",
                "M_forget_password_ok_button_click"
            )
            // The trimmed answer is stored under "lockInit" with the questionnaire flag. The
            // spinner position defaults to 0 if the spinner is missing.
            viewModel.repository.preferences.putString("lockInit", answerField?.text.toString().trim())
            viewModel.repository.preferences.putBoolean("isQuestionnaire", true)
            viewModel.repository.preferences.putInt("questionIndex", questionSpinner?.selectedItemPosition ?: 0)
            Timber.d("LockInit : called")
            withFragmentActivity {
                val intent = Intent(it, MainActivity::class.java)
                intent.putExtra("keyLockInt", true)
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across saves.
                // FLAG_IMMUTABLE is required when targeting Android 12 and above.
                val pendingIntent =
                    PendingIntent.getActivity(
                        it,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                val channelId: String = it.getString(R.string.default_notification_channel_id)
                val defaultSoundUri =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val notificationBuilder = NotificationCompat.Builder(it, channelId)
                    .setSmallIcon(R.drawable.ic_stat_ic_notification)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                val notificationManager =
                    it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Since android Oreo notification channel is needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        channelId,
                        "app_locker",
                        NotificationManager.IMPORTANCE_LOW
                    )
                    // On O and above the channel decides sound, so this null keeps the
                    // notification silent despite the builder's setSound. That builder sound only
                    // applies below O.
                    channel.setSound(null, null)
                    channel.enableLights(false)
                    channel.setShowBadge(false)
                    // Creating a channel that already exists leaves its importance and sound
                    // unchanged.
                    notificationManager.createNotificationChannel(channel)
                }
                // Fixed id 0, so each successful save replaces the previous notification.
                notificationManager.notify(0, notificationBuilder.build())
                // Back to the dashboard, or to the settings screen that opened this one.
                if (isFromSetting) findNavController().navigateUp()
                else findNavController().navigate(R.id.action_lockInitialization_to_dashboard)

            }
        } else if (answerField?.text.toString().trim() == "") {
            activity?.let {
                answerField?.error = it.getString(R.string.empty_field_error)
            }
        } else {
            // Reached for 1 to 3 characters after trimming.
            activity?.let {
                answerField?.error = it.getString(R.string.min_character)
            }
        }
        // Runs on every path, including after a successful save.
        answerField?.clearFocusAndHideKeyboard()
    }
}
