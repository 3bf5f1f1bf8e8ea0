package v8

import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import pg.c0_2

/**
 * Serves as the lazy initializer for GoogleFormClient.apiLazy.
 */
object ApiProxyFactory : () -> GoogleFormApi {
    override fun invoke(): GoogleFormApi {
        val api = GoogleFormClient.api
        val iface = GoogleFormApi::class.java
        // Validate the service interface
        run {
            require(iface.isInterface) { "API declarations must be interfaces." }
            // Walks the interface and all its super-interfaces breadth-first; any type parameter
            // is rejected, and the message names the offender.
            val queue = ArrayDeque<Class<*>>(1)
            queue.add(iface)
            while (!queue.isEmpty()) {
                val candidate = queue.removeFirst()
                if (candidate.typeParameters.isNotEmpty()) {
                    val message = StringBuilder("Type parameters are unsupported on ")
                        .append(candidate.name)
                    if (candidate !== iface) {
                        message.append(" which is an interface of ").append(iface.name)
                    }
                    throw IllegalArgumentException(message.toString())
                }
                Collections.addAll(queue, *candidate.interfaces)
            }
            // Eagerly load the service methods when enabled
            if (api.g) {
                val platform = pg.y_2.c
                for (method in iface.declaredMethods) {
                    // Default methods are skipped only when platform.a is set; static ones always
                    // are.
                    val isDefault = platform.a && method.isDefault
                    val isStatic = Modifier.isStatic(method.modifiers)
                    if (!isDefault && !isStatic) {
                        api.b(method)
                    }
                }
            }
        }
        // Every interface call goes through c0_2 wrapping api.
        return Proxy.newProxyInstance(
            iface.classLoader,
            arrayOf(iface),
            c0_2(api)
        ) as GoogleFormApi
    }
}
