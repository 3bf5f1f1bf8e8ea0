/*
 * Lets the user turn a lock-screen message on or off and edit its text, storing both in TinyDb
 * under lock_screen_message_enabled and lock_screen_message. onViewCreated restores the stored
 * switch state and message, hands this fragment to the switch, image and apply-button listeners,
 * and styles the apply button through updateButtonView. updateViewState swaps the editor and the
 * Lottie animation according to isSwitchEnable, and turning the switch off wipes the stored
 * message. Back presses and onDestroy both run clearEmptyMessage, so leaving the screen does not
 * keep the enabled flag set beside an empty saved message.
 */
package com.example.applocker.ui.features.lock_screen_message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity

import app.dialogs.AppHelper
import app.dialogs.clearFocusAndHideKeyboard
import app.dialogs.focusEditTextDelayed
import app.dialogs.withFragmentActivity

import app.lockscreen.ApplyMessageAction
import app.lockscreen.CheckedChangeListener
import app.lockscreen.ClickListener
import app.lockscreen.MessageTextWatcher

import app.ui.binding.LottieEditBinding

import storage.TinyDb

import logging.AppLogger

import androidx.core.content.ContextCompat as ContextColors

class CustomizeLockMessageScreen : Fragment() {
    lateinit var binding: LottieEditBinding

    /**
     * Resolved on first access through TinyDbFactory, which asks Koin for TinyDb with this
     * fragment as the ComponentCallbacks; SYNCHRONIZED makes concurrent first reads share one
     * instance.
     */
    val tinyDb: TinyDb by lazy(LazyThreadSafetyMode.SYNCHRONIZED, TinyDbFactory(this))
    /**
     * Mirrors the enable switch; loaded from storage in onViewCreated and decides which branch
     * updateViewState takes.
     */
    var isSwitchEnable = false
    /** The switch state under the name the switch listener and apply action use. */
    var messageEnabled: Boolean
        get() = isSwitchEnable
        set(value) { isSwitchEnable = value }
    var message = ""
    /**
     * Last style chosen by updateButtonView: "Disable", "Enable" or "Applied"; stays "None" until
     * that method first runs.
     */
    var buttonState = "None"

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bound to the view lifecycle so the callback goes away with the view; it routes the
        // system back press through onBackClicked instead of the default pop.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    AppLogger.log("WindowMessageScreen : backPress1")
                    onBackClicked()
                }
            }
        )
        val root = inflater.inflate(R.layout.fragment_cusotmize_lock_message_screen, container, false)
        binding = LottieEditBinding.bind(root)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        AppLogger.log("WindowMessageScreen : onDestroy")
        // Leaving with no saved text stores the feature as disabled, whatever the switch showed.
        clearEmptyMessage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The badge flag is only written when the key already exists, so a fresh install does not
        // gain the key here.
        if (tinyDb.contains("new_feature_badge_two")) {
            tinyDb.putBoolean("new_feature_badge_two", false)
        }

        (activity as? MainActivity)?.applyBarColors(R.color.Bg_Surface, R.color.navBarColor, false)
        binding.includedItem.headingText.text = getString(R.string.lock_screen_message)
        binding.includedItem.detailsText.text = getString(R.string.a_message_will_be_shown_on_the_lock_screen_whenever_this_app_is_opened_by_you_or_anyone_else)
        binding.includedItem.ivFeature.setImageResource(R.drawable.ic_lock_screen_message)
        isSwitchEnable = tinyDb.preferences.getBoolean("lock_screen_message_enabled", false)
        message = tinyDb.getString("lock_screen_message", "")

        AppLogger.log("WindowMessageScreen : onViewCreated isSwitchEnable  $isSwitchEnable")
        AppLogger.log("WindowMessageScreen : onViewCreated message $message")

        // Only the enabled state calls updateViewState here; its disabled branch would rewrite
        // storage and clear the message just loaded.
        if (isSwitchEnable) {
            isSwitchEnable = true
            binding.includedItem.enableSwitch.isChecked = true
            updateViewState()
        }

        // The watcher is attached before setText so the restored text passes through it like typed
        // input; updateButtonView is then called directly to style the button for that text.
        binding.etMessage.addTextChangedListener(MessageTextWatcher(binding, this))
        binding.etMessage.setText(message)
        updateButtonView()

        with(binding) {
            includedItem.enableSwitch.setOnCheckedChangeListener(
                CheckedChangeListener(
                    this@CustomizeLockMessageScreen
                )
            )

            imageView.setOnClickListener(ClickListener(this@CustomizeLockMessageScreen, 0))
            applyBtn.setOnClickListener { withFragmentActivity(ApplyMessageAction(this@CustomizeLockMessageScreen)) }
        }
    }

    fun onBackClicked() {
        AppHelper.logMarketEvent(
            "M_setting_lock_screen_back_click",
            "M_setting_lock_screen_back_click"
        )
        clearEmptyMessage()
        val navHostFragment = findNavController()
        // Only pop when this screen is still the current destination
        if (navHostFragment.currentDestination?.id == R.id.customizeLockMessageScreen)
            navHostFragment.popBackStack()
    }


    /**
     * Enabled shows the editor and apply button, stops the animation and focuses the editor.
     * Disabled does the reverse and also saves the disabled flag and an empty message and clears
     * the editor, so switching off discards the stored text rather than just hiding it.
     */
    fun updateViewState() {
        if (isSwitchEnable) {
            AppHelper.showView(binding.consEditor)
            AppHelper.makeInvisible(binding.viewAnimation)
            binding.viewAnimation.cancelAnimation()
            binding.etMessage.focusEditTextDelayed()
            AppHelper.showView(binding.applyBtn)
            binding.includedItem.enableText.text = getString(R.string.enable)

        } else {
            AppHelper.makeInvisible(binding.consEditor)
            AppHelper.showView(binding.viewAnimation)
            binding.viewAnimation.playAnimation()
            AppHelper.makeInvisible(binding.applyBtn)
            binding.etMessage.clearFocusAndHideKeyboard()
            tinyDb.putBoolean("lock_screen_message_enabled", isSwitchEnable)
            tinyDb.putString("lock_screen_message", "")
            binding.etMessage.setText("")
            binding.includedItem.enableText.text = getString(R.string.disable)
        }
    }

    /**
     * Example: switch turned on, nothing applied, saved message still "" → enabled flag written
     * false. A non-empty saved message leaves both keys untouched.
     */
    fun clearEmptyMessage() {
        if (tinyDb.getString("lock_screen_message", "").isEmpty()) {
            AppLogger.log("WindowMessageScreen : onDestroy2")
            tinyDb.putBoolean("lock_screen_message_enabled", false)
            tinyDb.putString("lock_screen_message", "")
        }
    }

    fun updateButtonView() {
        AppLogger.log("WindowMessageScreen : updateButtonView start")
        val savedMessage: String = tinyDb.getString("lock_screen_message", "")
        // Held as the live Editable; the emptiness, length and toString checks below read its
        // current contents.
        val etMessage = binding.etMessage.text
        // Styles the apply button by comparing the saved message with the typed one
        withFragmentActivity { mAct ->
            when {
                savedMessage.isEmpty() && etMessage.isEmpty() -> {
                    AppLogger.log("WindowMessageScreen : updateButtonView 0")
                    binding.applyBtn.setBackgroundResource(R.drawable.rounded_disable)
                    binding.applyBtn.setTextColor(ContextColors.getColor(mAct, R.color.Txt_Sub_Heading))
                    binding.applyBtn.text = resources.getString(R.string.apply)
                    buttonState = "Disable"
                }

                savedMessage.isEmpty() && etMessage.isNotEmpty() -> {
                    AppLogger.log("WindowMessageScreen : updateButtonView 0.1")
                    binding.applyBtn.setBackgroundResource(R.drawable.theme_selected_btn)
                    binding.applyBtn.setTextColor(ContextColors.getColor(mAct, R.color.Primary))
                    binding.applyBtn.text = resources.getString(R.string.apply)
                    buttonState = "Enable"
                }

                // Example: saved "Hi", typed "Hi!" → 3 > 2 → Enable. Typed "Ho" has equal length
                // and falls to the inequality branch below, also Enable.
                savedMessage.isNotEmpty() && etMessage.isNotEmpty() && etMessage.length > savedMessage.length -> {
                    AppLogger.log("WindowMessageScreen : updateButtonView 0.2")
                    binding.applyBtn.setBackgroundResource(R.drawable.theme_selected_btn)
                    binding.applyBtn.setTextColor(ContextColors.getColor(mAct, R.color.Primary))
                    binding.applyBtn.text = resources.getString(R.string.apply)
                    buttonState = "Enable"
                }

                // Clearing the editor while a message is saved greys the button rather than
                // offering to apply an empty text.
                savedMessage.isNotEmpty() && etMessage.isEmpty() -> {
                    AppLogger.log("WindowMessageScreen : updateButtonView 0.3")
                    binding.applyBtn.setBackgroundResource(R.drawable.rounded_disable)
                    binding.applyBtn.setTextColor(ContextColors.getColor(mAct, R.color.Txt_Sub_Heading))
                    binding.applyBtn.text = resources.getString(R.string.apply)
                    buttonState = "Disable"
                }

                savedMessage.isNotEmpty() && etMessage.toString() != savedMessage -> {
                    AppLogger.log("WindowMessageScreen : updateButtonView 0.4")
                    binding.applyBtn.setBackgroundResource(R.drawable.theme_selected_btn)
                    binding.applyBtn.setTextColor(ContextColors.getColor(mAct, R.color.Primary))
                    binding.applyBtn.text = resources.getString(R.string.apply)
                    buttonState = "Enable"
                }

                // Example: saved "Hi", typed "Hi" → the applied background and label, state
                // "Applied".
                savedMessage.isNotEmpty() && etMessage.toString() == savedMessage -> {
                    AppLogger.log("WindowMessageScreen : updateButtonView 0.4")
                    binding.applyBtn.setBackgroundResource(R.drawable.theme_applied_btn)
                    binding.applyBtn.setTextColor(ContextColors.getColor(mAct, R.color.Primary))
                    binding.applyBtn.text = resources.getString(R.string.applied)
                    buttonState = "Applied"
                }
            }

        }


    }
}
