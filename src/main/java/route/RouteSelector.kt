/*
 * Resolves the proxies that connections to one address may use. An explicit proxy on the address
 * wins; otherwise the address's proxy selector is asked, and a direct connection is the fallback.
 * The nested RouteList keeps a cursor over a fixed list of routes.
 */
package route

import ff.Address
import ff.Call
import ff.EventListener
import ff.Route
import gf.immutableListOf
import gf.toImmutableList
import i6.RouteDatabase
import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(
  val address: Address,
  val routeDatabase: RouteDatabase,
  val call: Call,
  val eventListener: EventListener
) {

  var proxies: List<Proxy> = emptyList()
  var inetSocketAddresses: List<InetSocketAddress> = emptyList()
  val failedRoutes = mutableListOf<Route>()
  var nextProxyIndex = 0

  init {
    val url = address.url
    val proxy = address.proxy

    val resolveProxy =
      if (proxy != null) {
        listOf(proxy)
      } else {
        val uri = url.toUri()
        // A URI without a host can't be handed to the proxy selector.
        if (uri.host == null) {
          immutableListOf(Proxy.NO_PROXY)
        } else {
          val proxiesOrNull = address.proxySelector.select(uri)
          // A selector returning null or an empty list yields a single direct connection instead.
          if (proxiesOrNull.isNullOrEmpty()) {
            immutableListOf(Proxy.NO_PROXY)
          } else {
            proxiesOrNull.toImmutableList()
          }
        }
      }

    this.proxies = resolveProxy
    this.nextProxyIndex = 0
  }

  fun hasNextRoute(): Boolean {
    // Recorded failed routes keep this true even after every proxy index is used.
    return nextProxyIndex < proxies.size || failedRoutes.isNotEmpty()
  }

  /* A RouteList is an ordered list of routes. */
  class RouteList(routes: ArrayList<Route>) {
    val routes: List<Route> = routes

    /** Index of the next route to hand out. */
    var nextRouteIndex = 0

    fun hasNextRoute(): Boolean {
      return nextRouteIndex < routes.size
    }
  }

}
