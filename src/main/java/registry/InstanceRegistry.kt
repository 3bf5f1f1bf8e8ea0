/*
 * Holds a Koin instance, a concurrent String-keyed instance map and Int-keyed providers.
 */
package registry

import app.di.SingleProvider
import config.KoinInstance
import java.util.concurrent.ConcurrentHashMap

class InstanceRegistry(
    val koin: KoinInstance
){
    val instances = ConcurrentHashMap<String, Any>()
    val factories = HashMap<Int, SingleProvider<*>>()

}
