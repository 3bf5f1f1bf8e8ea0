/*
 * Memoizes KClass-to-Java-class-name lookups in a concurrent map shared by all callers.
 */
package reflection

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

val nameCache = ConcurrentHashMap<KClass<*>, String>()

fun KClass<*>.getClassName(): String {
    return nameCache[this] ?: java.name.also { nameCache[this] = it }
}
