package com.example.applocker.ui.fragments.languageScreen

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.locker.createlock.destination
import com.example.applocker.ui.locker.createlock.startAndSetPin
import com.example.applocker.utility.locale.LocaleHelper
import com.example.applocker.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import storage.TinyDb

@RunWith(RobolectricTestRunner::class)
class LanguageSelectionTest {
    @After
    fun tearDown() = stopKoin()

    private fun Activity.openLanguages(): RecyclerView {
        findViewById<View>(R.id.itemI).performClick()
        waitFor(1500)
        return findViewById(R.id.list)
    }

    private fun RecyclerView.checkedLanguage() = children
        .first { it.findViewById<RadioButton>(R.id.radioButton).isChecked }
        .findViewById<TextView>(R.id.label).text.toString()

    @Test
    fun choosingALanguageStoresItAndTheAppFollowsIt() {
        val activity = startAndSetPin("1234").get()
        activity.findViewById<View>(R.id.imageClose).performClick()
        waitFor(1500)
        val list = activity.openLanguages()
        assertEquals("English", list.checkedLanguage())

        list.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.contentLayout).performClick()
        waitFor(1500)
        assertEquals(R.id.mainSettings, activity.destination())
        assertEquals("da", LocaleHelper.getLanguage(activity))
        assertEquals("Danish", TinyDb(activity).getString("mLanguage"))
        assertEquals("da", activity.resources.configuration.locales[0].language)
        assertEquals("Danish", activity.openLanguages().checkedLanguage())
    }
}
