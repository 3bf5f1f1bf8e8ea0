package app.viewmodel

/**
 * Mutable extension of CreationExtras
 * @param initialExtras The initial [CreationExtras] values to add to the object, defaults to [CreationExtras.Empty]
 */
class MutableCreationExtras(initialExtras: CreationExtras = Empty) : CreationExtras() {
    init {
        // Entries are copied, so later changes to initialExtras are not seen here.
        map.putAll(initialExtras.map)
    }

    /**
     * Unchecked cast; relies on put typing each value by its key.
     */
    override operator fun <T> get(key: Key<T>) = map[key] as T?

    /**
     * This function allows for creating and adding a [Key]-value pair to the [MutableMap]
     */
    public fun <T> put(key: Key<T>, t: T) {
        map[key] = t
    }
}
