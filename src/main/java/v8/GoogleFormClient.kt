package v8

import com.google.gson.Gson
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.TimeUnit

object GoogleFormClient {

    /**
     * Built on first use; ApiProxyFactory reads api, which the init block below has already set.
     */
    val apiLazy: Lazy<GoogleFormApi> = lazy(ApiProxyFactory)


    val api: pg.d0_2

    init {
        val platform = pg.y_2.c
        val baseUrlBuilder = ff.u_2.a_2()
        // The trailing "/" is required: relative form paths are appended to it, and the check
        // below throws otherwise.
        baseUrlBuilder.d(null, "https://docs.google.com/forms/d/e/")
        val baseUrl = baseUrlBuilder.a()
        val pathSegments = baseUrl.f
        // A trailing "/" leaves an empty last path segment, e.g. ".../forms/d/e/" ends in "".
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $baseUrl")
        }
        val clientBuilder = ff.y_2.a_2()
        // Three separate 60-second timeouts, all set on the same builder.
        clientBuilder.t = gf.b_2.b(60L, TimeUnit.SECONDS)
        clientBuilder.u = gf.b_2.b(60L, TimeUnit.SECONDS)
        clientBuilder.v = gf.b_2.b(60L, TimeUnit.SECONDS)
        val client = ff.y_2(clientBuilder)
        val gson = Gson()
        val executor = platform.a()
        val defaultCallAdapter = pg.i_2(executor)
        val callAdapterFactories = ArrayList<pg.c_2.a_2>()
        callAdapterFactories.addAll(
            if (platform.a) Arrays.asList<pg.c_2.a_2>(pg.e_2.a, defaultCallAdapter)
            else Collections.singletonList<pg.c_2.a_2>(defaultCallAdapter)
        )
        // Built-in converters first, then Gson, then the optional converter on Java 8 platforms
        val converterFactories = ArrayList(listOf(pg.a_2(), qg.a_2(gson)))
        if (platform.a) {
            converterFactories.add(pg.u_2.a)
        }
        // The lists are wrapped read-only so later code cannot change the factories in use.
        api = pg.d0_2(
            client,
            baseUrl,
            Collections.unmodifiableList(converterFactories),
            Collections.unmodifiableList(callAdapterFactories),
            executor
        )
    }

}
