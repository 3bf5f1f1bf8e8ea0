package com.example.applocker.ui.fragments.securityQauestion

import android.widget.EditText
import android.widget.Spinner
import android.view.View
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.locker.createlock.destination
import com.example.applocker.ui.locker.createlock.leaveAndReturn
import com.example.applocker.ui.locker.createlock.startAndSetPin
import com.example.applocker.ui.locker.createlock.typePin
import com.example.applocker.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import storage.TinyDb

@RunWith(RobolectricTestRunner::class)
class LockInitializationTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun questionAndAnswerAreStoredAndTooShortAnswerIsNot() {
        val (app, lock) = leaveAndReturn(startAndSetPin("1234"))
        lock.get().typePin("1234")
        app.resume()
        waitFor(1000)
        val activity = app.get()
        assertEquals(R.id.lockInitialization, activity.destination())
        val db = TinyDb(activity)
        val answer = activity.findViewById<EditText>(R.id.answer)

        answer.setText(" abc ")
        activity.findViewById<View>(R.id.titleText).performClick()
        waitFor(500)
        assertFalse(db.hasKey("lockInit"))
        assertNotNull(answer.error)
        assertEquals(R.id.lockInitialization, activity.destination())

        activity.findViewById<Spinner>(R.id.question_spinner).setSelection(2)
        answer.setText(" blue car ")
        activity.findViewById<View>(R.id.titleText).performClick()
        waitFor(1000)
        assertEquals("blue car", db.getString("lockInit"))
        assertEquals(2, db.getInt("questionIndex"))
        assertTrue(db.getBoolean("isQuestionnaire"))
        assertEquals(R.id.dashboard, activity.destination())
    }
}
