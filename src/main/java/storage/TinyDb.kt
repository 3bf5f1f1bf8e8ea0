package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings store: a thin wrapper over the app's default SharedPreferences file.
 * Every instance reads and writes the same file, so the Koin single and [getInstance] agree.
 */
class TinyDb(context: Context) {

    val preferences: SharedPreferences =
        (context.applicationContext ?: context)
            .getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** The stored theme choice ("System default", "Dark mode", "Light mode"), null until one is set. */
    val theme: String?
        get() = preferences.getString(KEY_THEME, null)

    fun setTheme(theme: String) = putString(KEY_THEME, theme)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun isEnabled(key: String): Boolean = getBoolean(key)

    fun getString(key: String, defaultValue: String = ""): String = preferences.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun getInt(key: String, defaultValue: Int = 0): Int = preferences.getInt(key, defaultValue)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getLong(key: String, defaultValue: Long = 0L): Long = preferences.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun hasKey(key: String): Boolean = preferences.contains(key)

    fun contains(key: String): Boolean = preferences.contains(key)

    fun remove(key: String) = preferences.edit().remove(key).apply()

    companion object {
        private const val KEY_THEME = "app_theme"

        @Volatile
        private var instance: TinyDb? = null

        @JvmStatic
        fun getInstance(context: Context): TinyDb =
            instance ?: synchronized(this) { instance ?: TinyDb(context).also { instance = it } }
    }
}
