package app.dialogs

import storage.TinyDb

/**
 * Marks the main lock as set, then runs [onDone] if given.
 */
class MainLockCallbackLambda(
    private val tinyDb: TinyDb,
    private val onDone: (() -> Unit)?
) : (Boolean) -> Unit {

    /**
     * The Boolean argument is ignored; mainLock is set true regardless.
     */
    override fun invoke(value: Boolean) {
        tinyDb.putBoolean("mainLock", true)
        onDone?.invoke()
        }
}
