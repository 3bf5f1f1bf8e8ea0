/*
 * Keeps one instance per provider: the first get call builds it under a lock on this provider, and
 * later calls return that same object.
 */
package app.di

import definition.BeanDefinition

class SingleProvider<T>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {
    private var instance: T? = null

    /**
     * A direct create call also hands back the cached instance once it exists, instead of building
     * a second one.
     */
    override fun create(context: InstanceContext): T = instance ?: super.create(context)

    override fun get(context: InstanceContext): T {
        synchronized(this) {
            if (instance == null) {
                instance = create(context)
            }
        }
        return instance ?: throw IllegalStateException("Single instance created couldn't return value")
    }
}
