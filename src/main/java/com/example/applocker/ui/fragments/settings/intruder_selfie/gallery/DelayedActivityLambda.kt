/*
 * Lambda over an activity that schedules a main-thread callback 500 ms later and returns Unit.
 */
package com.example.applocker.ui.fragments.settings.intruder_selfie.gallery

import android.app.Activity
import android.os.Handler
import android.os.Looper

val DelayedActivityLambda = { activity: Activity ->
    Handler(Looper.getMainLooper()).postDelayed({
    }, 500L)

    Unit
}
