package app.data

import app.storage.DataErrorHandler
import app.storage.DataException

// Error handler that rethrows the error instead of producing replacement data.
class ErrorThrowingSource<T> : DataErrorHandler<T> {
    /**
     * Never returns. The same DataException reaches the caller, so no fallback data is produced.
     */
    @Throws(DataException::class)
    override fun handleError(error: DataException): T = throw error
}
