/*
 * Maps lock-screen theme codes to background drawables and holds the drawable arrays for theme
 * backgrounds and mockups. The saved code is read from TinyDb under a key chosen by whether PIN
 * lock is set, and that code indexes both getThemeBackground and themeBackgrounds, which list the
 * same 26 drawables in the same order.
 */
package app.dialogs

import com.applocker.applock.apps.lock.fingerprint.locker.R
import storage.TinyDb

/** Lock-screen theme codes, backgrounds and mockups. */
object ThemeUtils {

/**
 * When isPin is true the code comes from pin_theme_code, otherwise from pattern_code, so each lock
 * type keeps its own theme.
 */
fun getSavedThemeCode(tinyDB: TinyDb): Int = when {
    tinyDB.getBoolean("isPin") -> tinyDB.getInt("pin_theme_code")
    else -> tinyDB.getInt("pattern_code")
}

/**
 * Codes 0 to 25 map to the 26 theme backgrounds; any other code, such as 26 or -1, falls back to
 * my_background. The map is rebuilt on each call.
 */
fun getThemeBackground(code: Int): Int? = mapOf(
    0 to R.drawable.ic_theme_bg_one, 1 to R.drawable.ic_theme_bg_two, 2 to R.drawable.ic_theme_bg_three,
    3 to R.drawable.ic_theme_bg_four, 4 to R.drawable.ic_theme_bg_five, 5 to R.drawable.ic_theme_bg_six,
    6 to R.drawable.ic_theme_bg_seven, 7 to R.drawable.ic_theme_bg_eight, 8 to R.drawable.ic_theme_bg_nine,
    9 to R.drawable.ic_theme_bg_ten, 10 to R.drawable.ic_theme_bg_eleven, 11 to R.drawable.ic_theme_bg_twelve,
    12 to R.drawable.ic_theme_bg_thirteen, 13 to R.drawable.ic_theme_bg_fourteen, 14 to R.drawable.ic_theme_bg_fifteen,
    15 to R.drawable.ic_theme_bg_sixteen, 16 to R.drawable.ic_theme_bg_seventeen, 17 to R.drawable.ic_theme_bg_eighteen,
    18 to R.drawable.ic_theme_bg_ninteen, 19 to R.drawable.ic_theme_bg_twenty, 20 to R.drawable.ic_theme_bg_twentyone,
    21 to R.drawable.ic_theme_bg_twenty_two, 22 to R.drawable.ic_theme_bg_twenty_three, 23 to R.drawable.ic_theme_bg_twenty_four,
    24 to R.drawable.ic_theme_bg_twenty_five, 25 to R.drawable.ic_theme_bg_twenty_six
)[code] ?: R.drawable.my_background

@JvmField
val themeBackgrounds = intArrayOf(
    R.drawable.ic_theme_bg_one, R.drawable.ic_theme_bg_two, R.drawable.ic_theme_bg_three,
    R.drawable.ic_theme_bg_four, R.drawable.ic_theme_bg_five, R.drawable.ic_theme_bg_six,
    R.drawable.ic_theme_bg_seven, R.drawable.ic_theme_bg_eight, R.drawable.ic_theme_bg_nine,
    R.drawable.ic_theme_bg_ten, R.drawable.ic_theme_bg_eleven, R.drawable.ic_theme_bg_twelve,
    R.drawable.ic_theme_bg_thirteen, R.drawable.ic_theme_bg_fourteen, R.drawable.ic_theme_bg_fifteen,
    R.drawable.ic_theme_bg_sixteen, R.drawable.ic_theme_bg_seventeen, R.drawable.ic_theme_bg_eighteen,
    R.drawable.ic_theme_bg_ninteen, R.drawable.ic_theme_bg_twenty, R.drawable.ic_theme_bg_twentyone,
    R.drawable.ic_theme_bg_twenty_two, R.drawable.ic_theme_bg_twenty_three, R.drawable.ic_theme_bg_twenty_four,
    R.drawable.ic_theme_bg_twenty_five, R.drawable.ic_theme_bg_twenty_six
)

/**
 * One-entry array holding the single PIN mockup; patternMockups below does the same for pattern
 * lock.
 */
@JvmField
val pinMockups = intArrayOf(R.drawable.ic_theme_pin_mockup)

@JvmField
val patternMockups = intArrayOf(R.drawable.ic_theme_pattern_mockup)
}
