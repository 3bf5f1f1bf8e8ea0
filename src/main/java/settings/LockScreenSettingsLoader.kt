package settings

import app.dialogs.ThemeUtils
import com.example.applocker.ui.locker.models.LockScreenSettings
import storage.TinyDb

/**
 * Reads the lock-screen snapshot from the preferences the settings screens write: the stored
 * codes and lock type, the theme, biometrics, intruder selfie, audible alert, fake error, the
 * lockout flag and key vibration.
 */
fun loadLockScreenSettings(preferences: TinyDb): LockScreenSettings = LockScreenSettings(
    currentThemeCode = ThemeUtils.getSavedThemeCode(preferences),
    isPasswordTypePIN = preferences.getBoolean("isPin"),
    lockType = preferences.getString("lockType", ""),
    melveRexEnable = preferences.getBoolean("audibleAlert"),
    selfieIntruderEnable = preferences.getBoolean("selfieIntruder"),
    lockInit = preferences.getString("lockInit", ""),
    pinCode = preferences.getString("pinCode", ""),
    patternCode = preferences.getString("patternCode", ""),
    isFingerprintEnable = preferences.getBoolean("fingerprint"),
    isFaceAuthEnable = preferences.getBoolean("faceAuth"),
    fakeError = preferences.getBoolean("fakeError"),
    isTimeLimit = preferences.getBoolean("isTimeLimit"),
    keyVibration = preferences.getBoolean("pinPatternVibration")
)
