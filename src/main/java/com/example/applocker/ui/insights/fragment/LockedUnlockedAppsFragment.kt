/*
 * Sets up the screen's binding, padding, theme tint and pager task. onCreateView creates the
 * binding and stores it in a nullable field. onViewCreated then, through a
 * LifecycleUtils.onActivity callback, applies padding from viewModel(), observes its liveData to
 * tint the back button, posts a task to the pager and attaches a theme listener. onResume clears
 * isPaused in a similar callback, and onDestroy removes observers owned by the fragment.
 */
package com.example.applocker.ui.insights.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import com.applovin.adview.a_2
import databinding.LockedUnlockedAppsBinding
import utils.LifecycleUtils
import utils.ViewUtils

class LockedUnlockedAppsFragment : BaseFragment() {

    /**
     * Set in onCreateView. Every later use goes through a safe call, so a null binding skips the
     * work instead of throwing.
     */
    var binding: LockedUnlockedAppsBinding? = null
    /**
     * Starts true and is set false only inside the onActivity callback in onResume.
     */
    private var isPaused = true
    private var isLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own inflater and no parent
        val inflated = LockedUnlockedAppsBinding.inflate(layoutInflater)
        binding = inflated
        return inflated.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes only observers whose owner is the fragment itself. The theme observer below is
        // registered with viewLifecycleOwner instead.
        viewModel()?.liveData?.removeObservers(this)
    }


    override fun onResume() {
        super.onResume()
        LifecycleUtils.onActivity(this) {
            isPaused = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        LifecycleUtils.onActivity(this) {

            // Padding
            binding?.root?.setPadding(
                0,
                0,
                0,
                viewModel().bottomPadding()
            )
            // The top value goes on the toolbar rather than the root, so only the toolbar is
            // pushed down.
            binding?.toolbarFeatures?.setPadding(
                0,
                viewModel().topPadding(),
                0,
                0
            )

            //Theme
            viewModel().liveData.observe(viewLifecycleOwner) {
                // Only ThemeItem values act here. Any other emission matches no branch and does
                // nothing.
                when (it) {
                    is ThemeItem -> {
                        binding?.apply {
                            // The LIGHT theme gets a black tint and every other theme gets white,
                            // both with SRC_ATOP.
                            if (it.theme.color == ThemeColor.LIGHT) {
                                ViewUtils.setBackgroundTint(
                                    backBtn,
                                    Color.BLACK,
                                    SrcMode.SRC_ATOP
                                )
                            } else {
                                ViewUtils.setBackgroundTint(
                                    backBtn,
                                    Color.WHITE,
                                    SrcMode.SRC_ATOP
                                )
                            }
                        }
                    }
                }
            }

            // Posting queues a_2 on the pager's message queue rather than running it now, with
            // this fragment and the current binding passed in.
            binding?.let { current ->
                current.sViewpager.post(a_2(2, this, current))
            }

            binding?.let { current ->
                ViewUtils.setThemeListener(
                    current.backBtn,
                    ThemeListener(this)
                )
            }
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
