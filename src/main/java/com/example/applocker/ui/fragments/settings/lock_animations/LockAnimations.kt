/*
 * Shows the lock-screen animation choices as a horizontal list and previews the tapped one on the
 * animScreen view. onViewCreated fills effects with ten name-and-icon items and hands them to
 * AnimationListAdapter, which reports taps back through onAnimationSelected. That callback keeps
 * currentAnimName, selectedPosition, animating and animatorSet in step so that only one preview
 * runs at a time. The Apply button copies the last previewed name and position into the
 * activity-scoped AppSettingsViewModel, and the Back button runs backPressDispatcher.
 */
package com.example.applocker.ui.fragments.settings.lock_animations

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import m6.AnimationItem
import n6.backPressDispatcher
import n6.postSafely
import nc.DebugLog
import o6.AnimationPreviewHelper
import q5.FragmentLockAnimationsBinding
import t5.AnimationListAdapter
import t5.AnimationListAdapter.AnimationSelectionListener
import v6.Analytics
import vb.resolveViewModel
import w6.AppSettingsViewModel

class LockAnimations : Fragment(), AnimationSelectionListener {
    lateinit var binding: FragmentLockAnimationsBinding

    // Scoped to the hosting activity
    private val viewModel: AppSettingsViewModel by lazy {
        // Lazy, so the view model is first resolved in onViewCreated, when the fragment already
        // has its activity.
        resolveViewModel(this, AppSettingsViewModel::class) { activity as ViewModelStoreOwner }
    }

    private lateinit var adapter: AnimationListAdapter
    /**
     * Starts at defaultPosition rather than the stored position and changes only when a preview is
     * tapped.
     */
    private var selectedPosition = defaultPosition

    /**
     * Kept from playAnimation's first callback so a later switch to another animation can end it
     * early.
     */
    private var animatorSet: AnimatorSet? = null
    private var animating = false
    private var effects: ArrayList<AnimationItem> = arrayListOf()
    private var currentAnimName = ""
    /**
     * A tap on a different animation ends and resets the running preview and then plays the new
     * one. A repeat tap on the one still playing is ignored. For example, if "tada" is running,
     * tapping "tada" again does nothing, while tapping "fade out" ends the set, resets animScreen
     * and starts "fade out".
     */
    override fun onAnimationSelected(position: Int, animName: String) {

        if (animName != currentAnimName) {
            animatorSet?.end()
            // Resets animScreen so the new preview does not start from the state the ended set
            // left behind.
            AnimationPreviewHelper.resetAnimation(binding.animScreen)
            animating = false
        }
        if (!animating) {
            animating = true
            currentAnimName = animName
            selectedPosition = position

            postSafely {
                // The position, not the name, is what playAnimation receives. The second callback
                // clears animating, so the next tap can start a preview again.
                AnimationPreviewHelper.playAnimation(
                    it,
                    selectedPosition,
                    binding.animScreen,
                    v@{ animatorSet = it },
                    v@{ animating = false }
                )
            }

        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postSafely {
            Analytics.logEvent("lock_animation_show", "shown")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bindingView =
            inflater.inflate(R.layout.fragment_lock_animations, container, false)
        this.binding = FragmentLockAnimationsBinding.bind(bindingView)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The order of these additions sets each item's list position, which is the position
        // passed to playAnimation and stored by Apply.
        postSafely {
            effects.clear()
            effects.add(
                AnimationItem(
                    resources.getString(R.string.fade_out_left),
                    ContextCompat.getDrawable(it, R.drawable.ic_fade_out_left)!!,
                )
            )
            effects.add(
                AnimationItem(
                    resources.getString(R.string.fade_out_right),
                    ContextCompat.getDrawable(it, R.drawable.ic_fade_out_right)!!,
                )
            )
            effects.add(
                AnimationItem(
                    resources.getString(R.string.fade_out_up),
                    ContextCompat.getDrawable(it, R.drawable.ic_fade_out_up)!!,
                )
            )
            effects.add(
                AnimationItem(
                    it.resources.getString(R.string.fade_out),
                    ContextCompat.getDrawable(it, R.drawable.ic_fade_out)!!,
                )
            )
            effects.add(
                AnimationItem(
                    it.resources.getString(R.string.rubber_band),
                    ContextCompat.getDrawable(it, R.drawable.ic_rubber_band)!!,
                )
            )
            effects.add(
                AnimationItem(
                    it.resources.getString(R.string.tada),
                    ContextCompat.getDrawable(it, R.drawable.ic_tada)!!,
                )
            )
            effects.add(
                AnimationItem(
                    resources.getString(R.string.flip_out_x),
                    ContextCompat.getDrawable(it, R.drawable.ic_flip_out_x)!!,
                )
            )
            effects.add(
                AnimationItem(
                    resources.getString(R.string.rotate_out),
                    ContextCompat.getDrawable(it, R.drawable.ic_rotate_out)!!,
                )
            )
            effects.add(
                AnimationItem(
                    resources.getString(R.string.rotate_out_down_left),
                    ContextCompat.getDrawable(it, R.drawable.ic_rotate_left)!!,
                )
            )
            effects.add(
                AnimationItem(
                    resources.getString(R.string.rotate_out_down_right),
                    ContextCompat.getDrawable(it, R.drawable.ic_rotate_right)!!,
                )
            )


        }


        DebugLog.log("mcheckList beforeListSet 1:  " + effects.size)
        activity?.let {
            binding.recyclerView.layoutManager = LinearLayoutManager(it, RecyclerView.HORIZONTAL, false)
        }

        adapter = AnimationListAdapter()
        binding.recyclerView.adapter = adapter
        val items = effects
        // The stored position is handed to the adapter as its selected item, so the saved choice
        // shows as selected when the screen opens.
        val selectedLockAnimationPos = viewModel.getAnimationPosition()
        adapter.apply {
            this.updateList(items)
            this.listener = this@LockAnimations
            this.selectedPosition = selectedLockAnimationPos
            notifyDataSetChanged()
        }

        DebugLog.log("mcheckList 1:  " + items.size)
        // Position 0 is already in view after layout, so the list is only scrolled when the stored
        // position is some other item.
        if (viewModel.getAnimationPosition() != defaultPosition) binding.recyclerView.scrollToPosition(
            viewModel.getAnimationPosition()
        )


        binding.applyBtn.setOnClickListener {

            postSafely {
                // Until a preview is tapped, currentAnimName keeps its initial value, so Apply
                // saves nothing but still updates the selected states below. The name and position
                // are saved together, so they always refer to the same tap.
                if (currentAnimName.isNotEmpty()) {
                    viewModel.setAnimationName(currentAnimName)

                    viewModel.setAnimationPosition(selectedPosition)
                }

                binding.backBtn.isSelected = true
                binding.recyclerView.isSelected = true
                binding.applyBtn.isSelected = false
            }

        }

        binding.backBtn.setOnClickListener {


            postSafely {
                backPressDispatcher()
            }
        }

    }

    companion object {
        /**
         * Position used when nothing else is chosen; with the list order above it is the first
         * entry, fade out left.
         */
        const val defaultPosition = 0
    }
}
