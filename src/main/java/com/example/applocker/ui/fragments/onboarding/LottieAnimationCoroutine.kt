/*
 * Starts the onboarding's first animation through f() when one is set, and otherwise does nothing.
 */
package com.example.applocker.ui.fragments.onboarding

class LottieAnimationCoroutine(private val enabled: Boolean, private val onBoarding: OnBoarding1) {


    fun run() {
        onBoarding.firstAnimation?.f()
    }
}
