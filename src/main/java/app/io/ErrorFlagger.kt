/*
 * Callback that marks the cache as errored whenever an IOException is passed to it.
 */
package app.io

import java.io.IOException

/**
 * 错误标志
 * */
class ErrorFlagger(private val cache: DiskCache) : (IOException) -> Unit {
    override fun invoke(it: IOException) {
        cache.errorFlagged = true
    }
}
