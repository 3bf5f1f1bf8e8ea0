/*
 * Drives a three-dot onboarding screen. When the view is created, it hides the system bars, fills
 * the first dot and starts the first Lottie animation after reading the dark-mode setting on an IO
 * coroutine. The initial fill and the next-button handler both call updateDot and share its
 * currentPage counter, so each call fills the dot the previous call prepared. The continue and
 * skip buttons both pop the parent back stack.
 */
package com.example.applocker.ui.fragments.onboarding

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import databinding.FragmentOnBoarding1Binding
import app.dialogs.exceptionHandler
import app.dialogs.hideSystemBars
import app.dialogs.isDarkMode
import app.dialogs.setOnViewClick
import app.dialogs.withFragmentActivity
import app.viewmodels.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class OnBoarding1 : Fragment() {
    companion object {
        private const val INITIAL_PAGE = 0
    }

    lateinit var binding: FragmentOnBoarding1Binding
    val viewModel: MainViewModel by activityViewModel()
    private var firstAnimation: LottieAnimationView? = null
    private var secondAnimation : LottieAnimationView? = null
    private var thirdAnimation : LottieAnimationView? = null
    private var pendingIndex: Int = 0
    /**
     * Page counter that each filled updateDot advances; it starts at 1 and becomes 2 after the
     * fill in onViewCreated.
     */
    private var currentPage = 1
    /**
     * Holds the value currentPage had before its most recent advance.
     */
    private var previousPage = currentPage
    /**
     * Last dot that updateDot resized; it is reused when a position falls outside 1..3.
     */
    private var currentDot: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoarding1Binding.inflate(inflater, container, false)
        AppLogger.log("AppLockTag : onCreateView")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withFragmentActivity {
            it.hideSystemBars()
            // Fills dot1 (INITIAL_PAGE + 1 = 1) at 10dp, which also moves currentPage from 1 to 2
            // so the first tap fills dot2.
            updateDot(INITIAL_PAGE + 1, 10, it, true)
        }
        binding.myAnimation1.visibility = View.VISIBLE
        binding.myAnimation2.visibility = View.GONE

        firstAnimation = binding.myAnimation1
        secondAnimation = binding.myAnimation2
        thirdAnimation = binding.myAnimation3
        val fourthAnimation = binding.myAnimation4

        // Dark mode is read on the IO dispatcher, and the nested launch returns to Main because
        // the animation views must be touched on the UI thread.
        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            withFragmentActivity {
                val darkMode = it.isDarkMode()

                // back on the main thread to touch the animation views
                launch(Dispatchers.Main + exceptionHandler) {
                    if (!darkMode) {
                        firstAnimation?.playAnimation()
                    } else {
                        firstAnimation?.playAnimation()
                    }
                }
            }
        }
        // Taps fill dot2 and then dot3; later taps reapply dot3 while currentPage keeps growing.
        binding.nextBtn.setOnViewClick {
            withFragmentActivity { activity ->
                updateDot(currentPage, 10, activity, true)
            }
        }
        // Continue and skip both leave onboarding by popping the parent fragment manager's back
        // stack.
        binding.continueBtn.setOnViewClick {
            withFragmentActivity {
                parentFragmentManager.popBackStack()
            }
        }

        binding.skipBtn.setOnViewClick {
            withFragmentActivity {
                parentFragmentManager.popBackStack()
            }
        }

    }

    private fun updateDot(position: Int, dotSize: Int, context: Context, isFilled: Boolean) {
        // Positions 1..3 pick a dot. Any other value keeps the previous dot, which is null on a
        // first call, and then every ?. call below does nothing.
        currentDot = when (position) {
            1 -> binding.dot1
            2 -> binding.dot2
            3 -> binding.dot3
            else -> currentDot
        }

        // Converts dotSize from dp to pixels; for example, 10dp at density 2.0 gives 20px,
        // truncated by toInt.
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dotSize.toFloat(),
            resources.displayMetrics
        ).toInt()
        val params = currentDot?.layoutParams
        params?.width = size
        params?.height = size
        // Reassigning layoutParams makes the view apply the new width and height.
        currentDot?.layoutParams = params

        // Only the filled path advances the page counter; the unfilled path just swaps the
        // background.
        if (isFilled) {
            currentDot?.background = ContextCompat.getDrawable(context, R.drawable.dot_filled_blue)
            previousPage = currentPage
            currentPage += 1
        } else {
            currentDot?.background = ContextCompat.getDrawable(context, R.drawable.dot)
        }
    }
}
