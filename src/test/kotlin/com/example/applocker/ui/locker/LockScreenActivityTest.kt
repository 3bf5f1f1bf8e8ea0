package com.example.applocker.ui.locker

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.ui.locker.createlock.leaveAndReturn
import com.example.applocker.ui.locker.createlock.startAndSetPin
import com.example.applocker.ui.locker.createlock.typePin
import com.example.applocker.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.TinyDb

@RunWith(RobolectricTestRunner::class)
class LockScreenActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun onReturnWrongPinKeepsTheLockAndRightPinOpensTheApp() {
        val (app, lock) = leaveAndReturn(startAndSetPin("1234"))
        val screen = lock.get()

        screen.typePin("9999")
        assertFalse(screen.isFinishing)
        assertEquals(1, screen.lockAttempts)

        screen.typePin("1234")
        assertTrue(screen.isFinishing)
        app.resume()
        waitFor(1000)
        assertNull(shadowOf(app.get()).nextStartedActivity)
    }

    @Test
    fun forgotPasswordAsksTheQuestionAndARightAnswerSetsANewPin() {
        // First return: unlock, then answer the security question the app asks for.
        var (app, lock) = leaveAndReturn(startAndSetPin("1234"))
        lock.get().typePin("1234")
        app.resume()
        waitFor(1000)
        app.get().findViewById<Spinner>(R.id.question_spinner).setSelection(1)
        app.get().findViewById<EditText>(R.id.answer).setText("Smith")
        app.get().findViewById<View>(R.id.titleText).performClick()
        waitFor(1000)

        // Second return: the PIN is forgotten.
        val next = leaveAndReturn(app)
        app = next.first
        val screen = next.second.get()
        screen.findViewById<View>(R.id.forgot_password).performClick()
        val dialog = screen.alertDialog!!
        assertEquals(screen.resources.getStringArray(R.array.Questions)[1], dialog.findViewById<TextView>(R.id.question)!!.text)
        dialog.findViewById<EditText>(R.id.input)!!.setText("Jones")
        dialog.findViewById<View>(R.id.verifyBtn)!!.performClick()
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.input)!!.setText("Smith")
        dialog.findViewById<View>(R.id.verifyBtn)!!.performClick()
        waitFor(500)
        val reset = screen.findViewById<View>(R.id.mResetFragmentContainer)
        reset.typePin("4321")
        reset.typePin("4321")
        assertEquals("4321", TinyDb(screen).getString("pinCode"))
        assertTrue(screen.isFinishing)
    }
}
