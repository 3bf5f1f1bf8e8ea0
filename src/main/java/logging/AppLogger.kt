package logging

import timber.log.Timber

/**
 * The app's logging facade. Every call is handed to Timber (the app plants a DebugTree at start);
 * the several accessor names (instance, logger, tree, ...) all lead to the same facade.
 */
class AppLogger private constructor() {

    companion object {
        @get:JvmName("instanceOf") val instance: Companion get() = this
        val logger: Companion get() = this
        val tree: Companion get() = this
        val logTree: Companion get() = this
        val LoggerInstance: Companion get() = this
        @JvmStatic fun getInstance(): Companion = this

        @JvmStatic fun plant(tree: Timber.Tree) = Timber.plant(tree)
        @JvmStatic fun tag(tag: String): Timber.Tree = Timber.tag(tag)

        @JvmStatic fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)
        @JvmStatic fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)
        @JvmStatic fun w(message: String?, vararg args: Any?) = Timber.w(message, *args)
        @JvmStatic fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)
        @JvmStatic fun e(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

        @JvmStatic fun log(message: String?) = Timber.d(message)
        @JvmStatic fun debug(message: String?) = Timber.d(message)
        @JvmStatic fun c(message: String?) = Timber.d(message)
        @JvmStatic fun logMessage(message: String?) = Timber.d(message)
        @JvmStatic fun logDebug(message: String?) = Timber.d(message)
        @JvmStatic fun trace(message: String?) = Timber.v(message)
        @JvmStatic fun write(message: String?) = Timber.d(message)
        @JvmStatic fun logArgs(message: String?) = Timber.d(message)
        @JvmStatic fun logUpdate(message: String?) = Timber.d(message)
        @JvmStatic fun screen(message: String?) = Timber.i(message)
        @JvmStatic fun event(message: String?) = Timber.i(message)
        @JvmStatic fun info(message: String?) = Timber.i(message)
        @JvmStatic fun logInfo(message: String?) = Timber.i(message)
        @JvmStatic fun warn(message: String?) = Timber.w(message)
        @JvmStatic fun error(message: String?) = Timber.e(message)
        @JvmStatic fun error(t: Throwable?, message: String?) = Timber.e(t, message)
        @JvmStatic fun logError(message: String?) = Timber.e(message)
    }
}
