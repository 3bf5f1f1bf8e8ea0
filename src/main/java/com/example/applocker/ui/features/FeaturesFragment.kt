/*
 * Builds the features screen: onCreateView inflates the layout and binds it by hand into a
 * FeaturesBinding, stopping with an exception if any expected view is absent. onViewCreated then
 * wires each feature row to its click handler. onResume refreshes the header bar colours and the
 * badge dots from tinyDb flags. The handler classes receive this fragment and reach back into it
 * for its view model and navigation controller. binding must therefore be set by onCreateView
 * before either later callback reads it.
 */
package com.example.applocker.ui.features

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.intruder.BaseFunctionsFragment
import app.billing.subscription.ViewClickDispatcher
import app.billing.subscription.ViewClickHandler
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity
import databinding.FeaturesBinding
import logging.AppLogger
import app.dialogs.AppHelper
import app.dialogs.withFragmentActivity
import views.ViewFinder

class FeaturesFragment : BaseFunctionsFragment() {
    /**
     * Assigned only inside onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FeaturesBinding

    /** When a row handler last accepted a click; taps within [clickInterval] of it are dropped. */
    var lastClickTime = 0L
    val clickInterval = 1000L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_features, container, false)
        // Id of the view being looked up; reported below if the layout lacks it
        var id = R.id.appScreenBtn
        // The labelled run block lets any failed lookup jump out with return@bind. Only a complete
        // pass reaches the return at the end of the block, so the code after it runs only on
        // failure, while id still holds the missing view's id.
        run bind@{
            // A null result exits the block. A view that exists but has another type throws
            // ClassCastException from the cast instead of reaching the missing-view message.
            val appScreenBtn = ViewFinder.requireViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.app_screen_head
            // Lookups whose result is not stored only check that the view exists and has the
            // expected type; the binding does not keep them.
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.app_scrren_sub_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.audible_btn
            val audibleBtn = ViewFinder.requireViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.audible_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.audible_img
            ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.audible_sub_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.back_btn
            val backBtn = ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.camouflage_dot
            val camouflageDot = ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.camouflage_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.camouflage_subhead
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.cl_fake_error
            val clFakeError = ViewFinder.requireViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.cl_intruder
            val clIntruder = ViewFinder.requireViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.cl_lock_animation
            val clLockAnimation = ViewFinder.requireViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.cl_lock_message
            val clLockMessage = ViewFinder.requireViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.cl_lock_themes
            val clCyteNix = ViewFinder.requireViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.cl_protected
            val clProtected = ViewFinder.requireViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.constraintLayout4
            ViewFinder.requireViewById(id, view) as LinearLayout? ?: return@bind
            id = R.id.customize_head_main
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.f_error_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.f_error_img
            ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.fske_error_sub_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.icon_disguise_btn
            val iconDisguiseBtn = ViewFinder.requireViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.intruder_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.intruder_img
            ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.intruder_sub_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.iv_app_screen
            ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.iv_camouflage
            ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.line314
            // Divider views are checked without a cast, so any View type is accepted for them.
            val line314 = ViewFinder.requireViewById(id, view) ?: return@bind
            id = R.id.line34
            val line34 = ViewFinder.requireViewById(id, view) ?: return@bind
            id = R.id.lock_m_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.lockMessage_dot
            val lockMessageDot = ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.lock_t_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.lock_t_img
            ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.lock_t_sub_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.mDivider
            val mDivider = ViewFinder.requireViewById(id, view) ?: return@bind
            id = R.id.message_img
            ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.message_sub_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.protected_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.protected_img
            ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.protected_sub_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.red_dot
            val redDot = ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.themes_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.themes_img
            ViewFinder.requireViewById(id, view) as ImageView? ?: return@bind
            id = R.id.themes_sub_head
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.toolbarFeatures
            ViewFinder.requireViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.top_features
            ViewFinder.requireViewById(id, view) as ConstraintLayout? ?: return@bind
            id = R.id.tv_app_settings
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            id = R.id.txtToolbarTitle
            ViewFinder.requireViewById(id, view) as TextView? ?: return@bind
            // The root is cast to ConstraintLayout, so changing the layout's root element to
            // another type makes this line throw. The binding keeps only the root and the views
            // passed here.
            binding = FeaturesBinding(
                view as ConstraintLayout,
                appScreenBtn, audibleBtn, backBtn, camouflageDot, clFakeError,
                clIntruder, clLockAnimation, clLockMessage, clCyteNix,
                clProtected, iconDisguiseBtn, line314, line34, lockMessageDot,
                mDivider, redDot
            )
            // Returns the same view that was inflated, now that every lookup has succeeded.
            return binding.root
        }
        // Reached only through return@bind. For example, if cl_intruder were absent, id would
        // equal R.id.cl_intruder and the message would name that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so the bar colours and badges reflect flags changed
        // on other screens.
        AppLogger.d("checkCallbacks -> Features onResume")
        (activity as? MainActivity)?.let { activity ->
            activity.applyBarColors(R.color.Bg_Header_Bg, R.color.Bg_Header_Bg, false)
        }


        // The red dot shows only for a selfie that was taken but not seen. With isFirstSelfieTaken
        // true and isSelfieSeen false it is VISIBLE; if the selfie was seen or none was taken, it
        // is GONE.
        if (tinyDb.getBoolean("isFirstSelfieTaken") && !tinyDb.getBoolean("isSelfieSeen")) {

            binding.redDot.visibility = View.VISIBLE
        } else {
            binding.redDot.visibility = View.GONE
        }
        // Each new-feature badge follows its own flag alone. It uses GONE rather than INVISIBLE,
        // so a hidden dot takes no space.
        if (tinyDb.getBoolean("new_feature_badge_one")) {

            binding.camouflageDot.visibility = View.VISIBLE
            AppLogger.d("checkCallbacks -> Features 0")

        } else {
            binding.camouflageDot.visibility = View.GONE
        }
        if (tinyDb.getBoolean("new_feature_badge_two")) {

            binding.lockMessageDot.visibility = View.VISIBLE
            AppLogger.d("checkCallbacks -> Features 0.1")

        } else {
            binding.lockMessageDot.visibility = View.GONE
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.d("checkCallbacks -> Features onViewCreated")
        // All wiring happens inside withFragmentActivity. The handlers are built with this
        // fragment, which they use for navigation and for the view model.
        withFragmentActivity {
            // The rows use three wiring styles. AppHelper.setOnViewClick takes (View) -> Unit
            // handlers, plain listeners pass a handler to withFragmentActivity on each tap, and
            // the remaining rows use the ViewClickDispatcher and ViewClickHandler listeners.
            binding.clLockAnimation.let { clLockAnimation ->
                AppHelper.setOnViewClick(clLockAnimation, LockAnimationClickListener(this))
            }
            binding.clProtected.let { clProtected ->
                AppHelper.setOnViewClick(clProtected, VaultClickHandler(this))
            }
            binding.clCyteNix.let { theme ->
                AppHelper.setOnViewClick(theme, LockThemeButtonClick(this))
            }
            // A new handler is created on every tap here, unlike the rows above, whose handler is
            // created once during setup.
            binding.appScreenBtn.setOnClickListener { withFragmentActivity(AppScreenSettingsClick(this)) }
            binding.backBtn.let { clBack ->
                AppHelper.setOnClickAction(clBack, BackPressHandler(this))
            }

            binding.clIntruder.setOnClickListener { withFragmentActivity(IntruderSelfieClick(this)) }
            binding.iconDisguiseBtn.setOnClickListener { withFragmentActivity(IconDisguiseClick(this)) }

            // The fake-error and audible rows both pass this fragment and the same argument 2 to
            // their listener classes.
            binding.clFakeError.setOnClickListener(
                ViewClickDispatcher(this, 2)
            )
            binding.audibleBtn.setOnClickListener(ViewClickHandler(this, 2))

            // This handler navigates only while the features screen is the current destination, so
            // repeated taps after leaving are ignored.
            binding.clLockMessage.let { clLockScreenMessage ->
                AppHelper.setOnViewClick(
                    clLockScreenMessage, LockMessageClickListener(this)
                )
            }


        }
    }


}
