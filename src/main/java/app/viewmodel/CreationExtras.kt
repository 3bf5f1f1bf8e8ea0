package app.viewmodel

abstract class CreationExtras internal constructor() {
    interface Key<T>

    /**
     * Internal so subclasses in this module can copy and fill the entries.
     */
    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Returns the key's value,  or `null` if the key isn't in the map
     */
    public abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Empty, stateless implementation of `CreationExtras`
     */
    public object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
