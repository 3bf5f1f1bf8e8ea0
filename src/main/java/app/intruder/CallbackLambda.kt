/*
 * Forwards a Boolean to the optional callback; a null callback makes this a no-op.
 */
package app.intruder

/**
 * Callback lambda → callback?.invoke(it)
 */
class CallbackLambda(private val callback: ((Boolean) -> Unit)?) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        callback?.invoke(it)
    }
}
