/*
 * Holds one dependency module's instance factories, eager singleton factories, scope qualifiers
 * and included modules. Factories sit in a map under a string key, so each key has one factory.
 * Equality and hashing use only the random UUID assigned at construction, so two modules are equal
 * only when they share that id.
 */
package di

import com.bumptech.glide.i_2
import app.di.InstanceFactory
import app.di.SingleInstanceFactory
import app.token.Qualifier
import java.util.UUID

class Module(val isRoot: Boolean = false) {
  val id = UUID.randomUUID().toString()
  var eagerFactories = hashSetOf<SingleInstanceFactory<*>>()
  val factories = hashMapOf<String, InstanceFactory<*>>()
  val scopes = hashSetOf<Qualifier>()

  val includedModules = arrayListOf<Module>()

  fun addFactory(instanceFactory: InstanceFactory<*>) {
    val beanDefinition = instanceFactory.beanDefinition
    // Key built from the primary type, the qualifier and the scope qualifier.
    val mapping = i_2.h(beanDefinition.primaryType, beanDefinition.qualifier, beanDefinition.scopeQualifier)
    // A later factory with the same key replaces the earlier one.
    factories[mapping] = instanceFactory
  }

  fun addEagerFactory(instanceFactory: SingleInstanceFactory<*>) {
    eagerFactories.plusAssign(instanceFactory)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Module) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }


}
