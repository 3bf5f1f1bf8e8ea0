/*
 * Builds a new instance through the inherited create on every get call, with no caching.
 */
package app.di

import definition.BeanDefinition

class FactoryProvider<T : Any>(beanDefinition: BeanDefinition<T>) : InstanceFactory<T>(beanDefinition) {
    override fun get(context: InstanceContext): T = create(context)
}
