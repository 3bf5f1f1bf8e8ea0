/*
 * A ConstraintLayout that inflates a ten-key PIN pad with four indicator dots, collects up to four
 * digits and reports each step to a PinLockCallbacks listener. Keys 0 and 4–9 call appendDigit
 * with their btnNum value, while keys 1–3 are wired to listener classes from app.pinlock that
 * receive this view. appendDigit and the delete key both update the shared pinBuilder and
 * pinLength, and clearPin empties them. randomizeButtons changes which digit each key shows and
 * sends. The listener is optional; until setPinLockListener is called, all events are dropped.
 */
package com.example.applocker.ui.locker.utils.pinlockView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.applocker.applock.apps.lock.fingerprint.locker.R

import app.pinlock.PinLockCallbacks
import app.pinlock.PinLockFirstKeyListener
import app.pinlock.PinLockSecondKeyListener
import app.pinlock.PinLockThirdKeyListener
import logging.AppLogger as DebugLog

import java.util.Random

class PinLockView2(
    ctx: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(ctx, attributeSet, 0) {
    companion object {
        /**
         * Resolves the theme's borderless selectable-background attribute, following references
         * because the last argument is true, and sets the resulting drawable as the view's
         * background.
         */
        fun Context.applyRippleBackground(view: View) {
            val outValue = TypedValue()
            this.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
            view.background = ContextCompat.getDrawable(this, outValue.resourceId)
        }
        const val ZERO = 0
    }

    /**
     * Because inflate is given this layout as its root, the returned view is this layout itself.
     */
    lateinit var view: View
    /**
     * Every callback is invoked with a safe call, so input made before setPinLockListener reaches
     * no listener.
     */
    private var pinLockListener: PinLockCallbacks? = null
    /**
     * The entered digits as text. pinLength is changed together with it in appendDigit, the delete
     * handler and clearPin.
     */
    private val pinBuilder = StringBuilder(100)
    /**
     * Count of entered digits, from 0 to 4. It decides which dot changes and stops appendDigit at
     * four.
     */
    private var pinLength: Int = 0

    lateinit var btn0: TextView
    lateinit var btn1: TextView
    lateinit var btn2: TextView
    lateinit var btn3: TextView
    lateinit var btn4: TextView
    lateinit var btn5: TextView
    lateinit var btn6: TextView
    lateinit var btn7: TextView
    lateinit var btn8: TextView
    lateinit var btn9: TextView
    lateinit var btnEmpty: TextView
    lateinit var deleteBtn: ImageView
    lateinit var dot1: RelativeLayout
    lateinit var dot2: RelativeLayout
    lateinit var dot3: RelativeLayout
    lateinit var dot4: RelativeLayout
    lateinit var dotsContainer: ConstraintLayout

    /**
     * The digit each key currently sends. The click lambdas read these at tap time, so
     * randomizeButtons can remap keys without rewiring the listeners.
     */
    var btnNum0 = 0
    var btnNum1 = 1
    var btnNum2 = 2
    var btnNum3 = 3
    var btnNum4 = 4
    var btnNum5 = 5
    var btnNum6 = 6
    var btnNum7 = 7
    var btnNum8 = 8
    var btnNum9 = 9

     /**
      * Drawable id that init overrides when the layout sets the keypadBackground attribute.
      */
     var viewBackground = R.drawable.my_background
     var textSize = 20

    /**
     * Shuffled in place by randomizeButtons, so each shuffle starts from the previous order rather
     * than from 1..9, 0.
     */
    private val digits = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 0)
    /**
     * Digit count, used as the starting index of the shuffle loop.
     */
    val n = 10
    /**
     * Refers to the same array object as digits, not a copy.
     */
    var random = digits

    var showInfoByDefault: Boolean = false

    /**
     * Width and height in pixels given to every key by setBtnSize during init.
     */
    var buttonSize: Int = 140

    init {

        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Attributes the layout leaves unset fall back to the fields' current values. All reads
        // must come before ta.recycle().
        val ta: TypedArray = ctx.obtainStyledAttributes(attributeSet, R.styleable.PinLockView)
        DebugLog.log("AppThemeSet: Button Size $buttonSize")
        showInfoByDefault = ta.getBoolean(R.styleable.PinLockView_showInfoByDefault, showInfoByDefault)
        viewBackground = ta.getResourceId(R.styleable.PinLockView_keypadBackground, viewBackground)


        ta.recycle()

        // Inflating into this layout makes the keys children of this view, so each findViewById
        // below must find its id in view_pin_lock.
        view = inflater.inflate(R.layout.view_pin_lock, this)

        btn0 = view.findViewById(R.id.btn0)
        btn1 = view.findViewById(R.id.btn1)
        btn2 = view.findViewById(R.id.btn2)
        btn3 = view.findViewById(R.id.btn3)
        btn4 = view.findViewById(R.id.btn4)
        btn5 = view.findViewById(R.id.btn5)
        btn6 = view.findViewById(R.id.btn6)
        btn7 = view.findViewById(R.id.btn7)
        btn8 = view.findViewById(R.id.btn8)
        btn9 = view.findViewById(R.id.btn9)
        btnEmpty = view.findViewById(R.id.btnEmpty)
        deleteBtn = view.findViewById(R.id.deleteBtn)
        dot1 = view.findViewById(R.id.dot1)
        dot2 = view.findViewById(R.id.dot2)
        dot3 = view.findViewById(R.id.dot3)
        dot4 = view.findViewById(R.id.dot4)
        dotsContainer = view.findViewById(R.id.dots_container)


        // Both calls use the lateinit keys, so they must stay after the lookups above.
        this.setBtnSize(buttonSize)
        this.setBtnRippleEffect(ctx)

        // Key 0 sends btnNum0, which is 0 by default or the shuffled value after
        // randomizeButtons(true).
        btn0.setOnClickListener {
            appendDigit(btnNum0)
        }
        // Keys 1–3 are handled by the app.pinlock listener classes, which are given this view.
        btn1.setOnClickListener(PinLockFirstKeyListener(this))
        btn2.setOnClickListener(PinLockSecondKeyListener(this))
        btn3.setOnClickListener(PinLockThirdKeyListener(this))
        btn4.setOnClickListener {
            appendDigit(btnNum4)
        }
        btn5.setOnClickListener {
            appendDigit(btnNum5)
        }
        btn6.setOnClickListener {
            appendDigit(btnNum6)
        }
        btn7.setOnClickListener {
            appendDigit(btnNum7)
        }
        btn8.setOnClickListener {
            appendDigit(btnNum8)
        }
        btn9.setOnClickListener {
            appendDigit(btnNum9)
        }

        // With L digits entered, the handler calls the setDot method for position L and drops the
        // last character. It reports onPinDigitRemoved(L), decrements the count, then fires
        // onPinCleared. When nothing is left, it also fires onPinReset. For example, "12" becomes
        // "1", onPinDigitRemoved(2) fires and pinLength becomes 1. With nothing entered, only
        // onPinReset fires.
        deleteBtn.setOnClickListener {
            val length = pinLength
            if (length > 0) {
                if (length == 1) {
                    // Removing the only digit hides and disables the delete key. appendDigit shows
                    // and enables it again.
                    deleteBtn.visibility = GONE
                    deleteBtn.isClickable = false
                    setDot1(false)
                } else deleteBtn.visibility = VISIBLE

                if (length == 2) setDot2(false)
                if (length == 3) setDot3(false)
                if (length == 4) setDot4(false)
                // The guard stops deleteCharAt(-1) from throwing when the buffer is already empty.
                if (pinBuilder.isNotEmpty()) pinBuilder.deleteCharAt(pinBuilder.length - 1)
                // Receives the length before the decrement.
                pinLockListener?.onPinDigitRemoved(length)
                pinLength--
                pinLockListener?.onPinCleared()
                if (pinLength == 0) pinLockListener?.onPinReset()
            } else pinLockListener?.onPinReset()
        }
    }
    /**
     * Input is ignored once four digits are held. onPinKeyPressed and onPinDigitAdded (with the
     * new length) fire after every accepted digit, and onPinCompleted fires once, with a
     * four-character string, when the fourth arrives. Digits are appended as decimal text, so
     * taps 1, 0, 2, 5 give "1025".
     */
    fun appendDigit(clickedNumber: Int) {
        if (pinLength < 4) {
            pinBuilder.append(clickedNumber)
            pinLength++
            deleteBtn.visibility = VISIBLE
            deleteBtn.isClickable = true
            // The new count picks the dot: the third digit makes pinLength 3 and fills dot3.
            when (pinLength) {
                1 -> {
                    dot1.setBackgroundResource(R.drawable.filled_dot)
                }
                2 -> {
                    dot2.setBackgroundResource(R.drawable.filled_dot)
                }
                3 -> {
                    dot3.setBackgroundResource(R.drawable.filled_dot)
                }
                4 -> {
                    dot4.setBackgroundResource(R.drawable.filled_dot)
                }
            }
            pinLockListener?.onPinKeyPressed()
            pinLockListener?.onPinDigitAdded(pinLength)
            if (pinLength == 4) {
                // INVISIBLE keeps the key's space in the layout, unlike the GONE used when the
                // delete handler removes the last digit.
                deleteBtn.visibility = INVISIBLE
                deleteBtn.isClickable = false
                pinLockListener?.onPinCompleted(pinBuilder.toString())
            }
        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setPinLockListener(mPinLockListener: PinLockCallbacks) {
        pinLockListener = mPinLockListener
    }

    /** The keys wired to the app.pinlock key listeners; each appends the digit it shows. */
    val firstKey: TextView get() = btn1
    val secondKey: TextView get() = btn2
    val thirdKey: TextView get() = btn3

    /**
     * Sends the digit printed on the key, so it follows the label after a shuffle. A label that is
     * not an integer makes toInt throw NumberFormatException.
     */
    fun onKeyClicked(key: TextView) = appendDigit(key.text.toString().toInt())

    fun handleKeyClick(key: TextView) = onKeyClicked(key)

    fun setInputEnabled(enabled: Boolean) = setButtonsClickable(enabled)

    fun setRandomizedKeys(randomized: Boolean) = randomizeButtons(randomized)

    /** Empties the entry; the host resets its own dots. */
    fun resetPinLockView() {
        clearPin()
        deleteBtn.visibility = INVISIBLE
    }

    /**
     * Toggles the ten digit keys and the delete key. btnEmpty is left unchanged.
     */
    fun setButtonsClickable(clickable: Boolean) {
        btn0.isClickable = clickable
        btn1.isClickable = clickable
        btn2.isClickable = clickable
        btn3.isClickable = clickable
        btn4.isClickable = clickable
        btn5.isClickable = clickable
        btn6.isClickable = clickable
        btn7.isClickable = clickable
        btn8.isClickable = clickable
        btn9.isClickable = clickable
        deleteBtn.isClickable = clickable
    }

    fun setRandomNumber(isActive: Boolean) {

    }

    /**
     * When true, the digits are shuffled and key k gets random[k] as both its value and its label.
     * When false, key k goes back to k. In the loop, --i runs i from 9 down to 1, and nextInt(i +
     * 1) picks an index from 0 to i, so an element may swap with itself.
     */
    fun randomizeButtons(getRandomPin: Boolean) {
        DebugLog.debug("myPinCheck, getRandomPin: $getRandomPin")
        if (getRandomPin) {
            // Fisher-Yates shuffle of the keypad digits, in place
            val array = digits
            var i = n
            val rnd = Random()
            while (--i > 0) {
                val index = rnd.nextInt(i + 1)
                val temp = array[index]
                array[index] = array[i]
                array[i] = temp
            }
            random = array
            // If the shuffle leaves 7 at index 0, btn0 both shows and sends 7.
            btnNum0 = random[0]
            btnNum1 = random[1]
            btnNum2 = random[2]
            btnNum3 = random[3]
            btnNum4 = random[4]
            btnNum5 = random[5]
            btnNum6 = random[6]
            btnNum7 = random[7]
            btnNum8 = random[8]
            btnNum9 = random[9]

            btn0.text = btnNum0.toString()
            btn1.text = btnNum1.toString()
            btn2.text = btnNum2.toString()
            btn3.text = btnNum3.toString()
            btn4.text = btnNum4.toString()
            btn5.text = btnNum5.toString()
            btn6.text = btnNum6.toString()
            btn7.text = btnNum7.toString()
            btn8.text = btnNum8.toString()
            btn9.text = btnNum9.toString()

        } else {
            // Restores the identity mapping, but the digits array keeps its shuffled order for the
            // next shuffle.
            btnNum0 = 0
            btnNum1 = 1
            btnNum2 = 2
            btnNum3 = 3
            btnNum4 = 4
            btnNum5 = 5
            btnNum6 = 6
            btnNum7 = 7
            btnNum8 = 8
            btnNum9 = 9

            btn0.text = btnNum0.toString()
            btn1.text = btnNum1.toString()
            btn2.text = btnNum2.toString()
            btn3.text = btnNum3.toString()
            btn4.text = btnNum4.toString()
            btn5.text = btnNum5.toString()
            btn6.text = btnNum6.toString()
            btn7.text = btnNum7.toString()
            btn8.text = btnNum8.toString()
            btn9.text = btnNum9.toString()
        }

    }

    /**
     * Empties every dot and the buffer without firing callbacks or changing the delete key.
     * resetPinLockView also hides the delete key.
     */
    fun clearPin() {
        dot1.setBackgroundResource(R.drawable.empty_dot)
        dot2.setBackgroundResource(R.drawable.empty_dot)
        dot3.setBackgroundResource(R.drawable.empty_dot)
        dot4.setBackgroundResource(R.drawable.empty_dot)

        // setLength(0) empties the builder and keeps its capacity.
        pinBuilder.setLength(0)
        pinLength = 0
    }

    /**
     * Each key first gets the theme ripple, then the loop below replaces it, so circle_pin_bg is
     * the background that remains. btnEmpty is not included.
     */
    fun setBtnRippleEffect(context: Context) {
        DebugLog.debug("AppLockTag : SetRippleEffect")

        context.applyRippleBackground(btn0)
        context.applyRippleBackground(btn1)
        context.applyRippleBackground(btn2)
        context.applyRippleBackground(btn3)
        context.applyRippleBackground(btn4)
        context.applyRippleBackground(btn5)
        context.applyRippleBackground(btn6)
        context.applyRippleBackground(btn7)
        context.applyRippleBackground(btn8)
        context.applyRippleBackground(btn9)
        context.applyRippleBackground(deleteBtn)

        val views = listOf(
            btn0,
            btn1,
            btn2,
            btn3,
            btn4,
            btn5,
            btn6,
            btn7,
            btn8,
            btn9,
            deleteBtn
        )
        for (view in views) {
            view.setBackgroundResource(R.drawable.circle_pin_bg)
        }
    }


    /**
     * LayoutParams resolves to ConstraintLayout.LayoutParams, so the cast throws
     * ClassCastException if a key's parent uses a different layout. Assigning layoutParams back
     * triggers a new layout pass with the new pixel size.
     */
    fun setBtnSize(pinButtonSize: Int) {
        var param = btn0.layoutParams as LayoutParams
        param.width = pinButtonSize
        param.height = pinButtonSize
        btn0.layoutParams = param

        param = btn1.layoutParams as LayoutParams
        param.width = pinButtonSize
        param.height = pinButtonSize
        btn1.layoutParams = param

        param = btn2.layoutParams as LayoutParams
        param.width = pinButtonSize
        param.height = pinButtonSize
        btn2.layoutParams = param

        param = btn3.layoutParams as LayoutParams
        param.width = pinButtonSize
        param.height = pinButtonSize
        btn3.layoutParams = param

        param = btn4.layoutParams as LayoutParams
        param.width = pinButtonSize
        param.height = pinButtonSize
        btn4.layoutParams = param

        param = btn5.layoutParams as LayoutParams
        param.width = pinButtonSize
        param.height = pinButtonSize
        btn5.layoutParams = param

        param = btn6.layoutParams as LayoutParams
        param.width = pinButtonSize
        param.height = pinButtonSize
        btn6.layoutParams = param

        param = btn7.layoutParams as LayoutParams
        param.width = pinButtonSize
        param.height = pinButtonSize
        btn7.layoutParams = param

        param = btn8.layoutParams as LayoutParams
        param.width = pinButtonSize
        param.height = pinButtonSize
        btn8.layoutParams = param

        param = btn9.layoutParams as LayoutParams
        param.width = pinButtonSize
        param.height = pinButtonSize
        btn9.layoutParams = param

        param = btnEmpty.layoutParams as LayoutParams
        param.width = pinButtonSize
        param.height = pinButtonSize
        btnEmpty.layoutParams = param

        param = deleteBtn.layoutParams as LayoutParams
        param.width = pinButtonSize
        param.height = pinButtonSize
        deleteBtn.layoutParams = param

    }

    /**
     * Turns all four dots red whatever pinLength is. clearPin sets them back to empty_dot.
     */
    fun showErrorDots() {

                dot1.setBackgroundResource(R.drawable.filled_dot_red)

                dot2.setBackgroundResource(R.drawable.filled_dot_red)

                dot3.setBackgroundResource(R.drawable.filled_dot_red)

                dot4.setBackgroundResource(R.drawable.filled_dot_red)


    }

    fun setDot1(getRandomPin: Boolean) {

    }

    fun setDot2(getRandomPin: Boolean) {

    }

    fun setDot3(getRandomPin: Boolean) {

    }

    fun setDot4(getRandomPin: Boolean) {

    }


}
