/*
 * Lets the user preview and pick an unlock animation. The fragment builds a fixed list of ten
 * named animations with icons and hands it to a horizontal RecyclerView adapter, with the saved
 * index selected. Taps come back through the adapter callback, which plays the transition on a
 * preview image and records the name and index. The apply button writes both to TinyDb under
 * "animName" and "animPosition", while back leaves without saving. The animating flag, the stored
 * AnimatorSet and a main-thread handler together keep only one preview running at a time.
 */
package com.example.applocker.ui.features.lockAnimations

import android.animation.AnimatorSet
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LockAnimationsAdapter
import app.anim.AnimModel
import app.animation.playTransition
import app.animation.resetViewState
import app.dialogs.logMarketEvent
import app.dialogs.withFragmentActivity
import logging.AppLogger
import storage.TinyDb
import app.ui.binding.FragmentLockAnimationsBinding
import app.viewmodels.MainViewModel
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.activity.MainActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LockAnimations : Fragment(), LockAnimationsAdapter.AnimationCallback {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var binding: FragmentLockAnimationsBinding
    lateinit var myAdapter: LockAnimationsAdapter

    /**
     * Adapter position of the last previewed item; it is both the argument passed to
     * playTransition and the value stored under "animPosition".
     */
    private var animPosition: Int = 0
    /**
     * Kept so that choosing a different animation can end the running preview early instead of
     * letting two overlap.
     */
    private var animatorSet: AnimatorSet? = null
    private var animItems: ArrayList<AnimModel> = arrayListOf()
    /**
     * Set from the start of a preview until 600 ms after it ends; while it is set, repeated taps
     * on the same animation are ignored.
     */
    private var animating: Boolean = false
    /**
     * Empty until the user taps an item; the apply button uses this emptiness to tell whether
     * anything was chosen.
     */
    private var currentAnimName: String = ""
    /**
     * Runs the delayed flag reset on the main thread; its pending callbacks are dropped on a
     * selection change, so an old timer cannot clear the flag for a newer preview.
     */
    private val resetHandler = Handler(Looper.getMainLooper())

    private val prefs: TinyDb by inject()
    val viewModel: MainViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        withFragmentActivity {
            logMarketEvent("M_magic_lock_animation_screen_shown", "M_magic_lock_animation_screen_shown")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLockAnimationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.applyBarColors(R.color.Bg_Surface, R.color.navBarColor, false)

        withFragmentActivity {

            // The list is a fragment field that outlives the view, so onViewCreated may run again
            // on the same instance; clearing first stops the ten entries from being appended
            // twice.
            animItems.clear()
            // The order of these additions is the order the adapter shows, and so the positions
            // that get saved and restored.
            animItems.add(
                AnimModel(
                    this.resources.getString(R.string.fade_out_left),
                    ContextCompat.getDrawable(it, R.drawable.ic_fade_out_left)!!
                )
            )
            animItems.add(
                AnimModel(
                    this.resources.getString(R.string.fade_out_right),
                    ContextCompat.getDrawable(it, R.drawable.ic_fade_out_right)!!
                )
            )
            animItems.add(
                AnimModel(
                    this.resources.getString(R.string.fade_out_up),
                    ContextCompat.getDrawable(it, R.drawable.ic_fade_out_up)!!
                )
            )
            animItems.add(
                AnimModel(
                    it.resources.getString(R.string.fade_out),
                    ContextCompat.getDrawable(it, R.drawable.ic_fade_out)!!
                )
            )
            animItems.add(
                AnimModel(
                    it.resources.getString(R.string.rubber_band),
                    ContextCompat.getDrawable(it, R.drawable.ic_rubber_band)!!
                )
            )
            animItems.add(
                AnimModel(
                    it.resources.getString(R.string.tada),
                    ContextCompat.getDrawable(it, R.drawable.ic_tada)!!
                )
            )

            animItems.add(
                AnimModel(
                    this.resources.getString(R.string.flip_out_x),
                    ContextCompat.getDrawable(it, R.drawable.ic_flip_out_x)!!
                )
            )
            animItems.add(
                AnimModel(
                    this.resources.getString(R.string.rotate_out),
                    ContextCompat.getDrawable(it, R.drawable.ic_rotate_out)!!
                )
            )

            animItems.add(
                AnimModel(
                    this.resources.getString(R.string.rotate_out_down_left),
                    ContextCompat.getDrawable(it, R.drawable.ic_rotate_left)!!
                )
            )
            animItems.add(
                AnimModel(
                    this.resources.getString(R.string.rotate_out_down_right),
                    ContextCompat.getDrawable(it, R.drawable.ic_rotate_right)!!
                )
            )
        }

        // Only the exact value "pin" picks the PIN background; any other value, including the
        // empty default, shows the pattern background.
        if (prefs.getString("lockType", "") == "pin") {
            binding.animScreen.setImageResource(R.drawable.lock_animation_bg_pin)
        } else {
            binding.animScreen.setImageResource(R.drawable.lock_animation_bg_pattern)
        }
        AppLogger.logger.log("mcheckList beforeListSet 1:  ${animItems.size}")

        if (activity != null) {
            val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.layoutManager = linearLayoutManager
        }
        myAdapter = LockAnimationsAdapter()
        binding.recyclerView.adapter = myAdapter

        // Passes the saved index so the previously applied animation is shown as selected.
        setupRecyclerView(animItems, viewModel.repository.tinyDb.getInt("animPosition"))

        binding.applyBtn.setOnClickListener {
            // If nothing was tapped, the previously saved animation is kept.
            if (currentAnimName.isNotEmpty()) {
                // Name and position are written together so the stored pair always describes the
                // same item.
                viewModel.repository.tinyDb.putString("animName", currentAnimName)
                viewModel.repository.tinyDb.putInt("animPosition", animPosition)
            }
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }


        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupRecyclerView(itemsList: ArrayList<AnimModel>, selectedPosition: Int) {
        myAdapter.setItems(this@LockAnimations, itemsList, selectedPosition)
        AppLogger.logger.log("mcheckList 1:  ${itemsList.size}")
        // Position 0 is skipped because the list already starts there; a saved 7, for example,
        // scrolls item 7 into view.
        if (viewModel.repository.tinyDb.getInt("animPosition") != 0) {
            binding.recyclerView.scrollToPosition(viewModel.repository.tinyDb.getInt("animPosition"))
        }
    }

    override fun onAnimationSelected(position: Int, animName: String) {
        // Example: while A plays, tapping B ends A's animator, drops its pending reset, restores
        // the image and clears the flag, so B starts at once. Tapping A again while it plays
        // passes neither check, so the tap does nothing.
        if (animName != currentAnimName) {
            animatorSet?.end()
            resetHandler.removeCallbacksAndMessages(null)
            binding.animScreen.resetViewState()
            animating = false
        }

        if (!animating) {
            animating = true
            currentAnimName = animName
            animPosition = position
            withFragmentActivity {
                // The start callback hands over the AnimatorSet so it can be ended later; the end
                // callback waits 600 ms before allowing the same animation to replay.
                it.playTransition(animPosition, binding.animScreen,
                    onAnimationStart = {
                        animatorSet = it
                    }, onAnimationEnd = {
                        // allow a new preview only after a short pause
                        resetHandler.postDelayed({
                            // Runs on the main looper, the same thread as the tap callbacks, so
                            // the flag is read and written from one thread.
                            animating = false
                        }, 600)
                    })
            }
        }
    }
}
