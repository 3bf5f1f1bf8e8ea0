package com.example.applocker.ui.fragments.startSplash

import android.app.Activity
import androidx.activity.b_2
import app.tasks.ScheduledTask

/**
 * First-run users who have not seen isSetPassIntShown either wait 2 s after pressing the button or
 * see the button and banner. All other users take the posted path.
 */
class ResumeHandler(private val splash: Splash) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        if (!splash.tinyDB.getBoolean("isFirstLaunchAlreadyDone") && !splash.tinyDB.getBoolean("isSetPassIntShown")) {
            sg.a_2.a.c("AppLockTag, onResume 1")

            if (splash.tinyDB.getBoolean("isSplashBtnPressed")) {
                sg.a_2.a.c("AppLockTag, onResume 2")
                splash.setAdVisibility(false)
                splash.handler.postDelayed(ScheduledTask(splash, 6), 2000L)

            } else {
                sg.a_2.a.c("AppLockTag, onResume 5")
                splash.setAdVisibility(true)
            }
        } else {
            sg.a_2.a.c("AppLockTag, move to dashboard")
            splash.view?.post(b_2(splash, 3))
        }
    }
}
