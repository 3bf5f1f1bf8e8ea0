package com.example.applocker.ui.fragments.languageScreen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.screenOf
import com.example.applocker.ui.locker.createlock.destination
import com.example.applocker.ui.locker.createlock.startAndSetPin
import com.example.applocker.waitFor
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageSelectionTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun explore() {
        val activity = startAndSetPin("1234").get()
        activity.findViewById<View>(R.id.imageClose).performClick()
        waitFor(1500)
        println("dest=" + activity.destination() + " settings=" + R.id.mainSettings)
        activity.findViewById<View>(R.id.itemI).performClick()
        waitFor(1500)
        println(screenOf(activity))
        val list = activity.findViewById<RecyclerView>(R.id.list)
        println("adapter=" + list.adapter?.itemCount + " children=" + list.childCount + " h=" + list.height + " w=" + list.width + " lm=" + list.layoutManager)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)); list.layout(0,0,480,800)
        println("adapter=" + list.adapter?.itemCount + " children=" + list.childCount + " h=" + list.height)
        list.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.contentLayout).performClick()
        waitFor(1500)
        println("dest=" + activity.destination() + " locale=" + activity.resources.configuration.locales)
        println(screenOf(activity))
    }
}
