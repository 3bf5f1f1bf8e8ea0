/*
 * Holds a list of values and returns one matching a requested KClass, either by a scan or by a
 * cursor c that advances on matches; c() picks between them by b.
 */
package kg

import kotlin.reflect.KClass

open class a_2(val a: List<Any> = ArrayList()) {

    var c: Int = 0
    val b: Boolean? = null

    fun <T> a(clazz: KClass<*>): T? {
        for (element in a)
            if (clazz.isInstance(element)) return element as T
        return null
    }

    /**
     * For example, with [1, "x"] and c = 0, requesting Int returns 1 and moves c to 1, where it
     * stays.
     */
    fun <T> b(clazz: KClass<*>): T? {
        val element = a[c]
        val value = if (clazz.isInstance(element)) element else null
        if (value != null && c < a.lastIndex)
            c += 1
        return value as T?
    }

    open fun <T> c(clazz: KClass<*>): T? {
        if (a.isEmpty()) return null

        return when (b) {
            null -> b<T>(clazz) ?: a<T>(clazz)
            true -> b<T>(clazz)
            else -> a<T>(clazz)
        }
    }

    final override fun toString() = "DefinitionParameters${a.toList()}"
}
