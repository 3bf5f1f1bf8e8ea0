/*
 * Builds a root KoinScope from a RootToken shared by all instances through the companion, and adds
 * that scope's token to scopes during construction.
 */
package registry

import app.token.RootToken
import app.token.Scope
import config.KoinInstance
import java.util.concurrent.ConcurrentHashMap
import scope.KoinScope

class StringQualifier(koin:KoinInstance) {

    val scopes = HashSet<Scope>()
    companion object {
        val rootToken = RootToken()
    }
    val rootScope = KoinScope(rootToken, koin)

    init {
        // Register the root scope
        scopes.add(rootScope.token)
        ConcurrentHashMap<Any, KoinScope>().put(rootScope.qualifier,rootScope)
    }

}
