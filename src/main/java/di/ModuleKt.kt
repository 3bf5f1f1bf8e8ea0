/*
 * Collects modules and, recursively, their included modules into one insertion-ordered set.
 */
package di

fun flattenModules(modules: List<Module>, output: LinkedHashSet<Module>) {
  modules.forEach { module ->
    output.plusAssign(module)
    flattenModules(module.includedModules, output)
  }
}
