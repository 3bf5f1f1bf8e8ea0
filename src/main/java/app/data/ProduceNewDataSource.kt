package app.data

import app.storage.DataErrorHandler
import app.storage.DataException
import java.io.IOException

// Error handler that produces replacement data from the error.
class ProduceNewDataSource<T>(produceNewData: (DataException) -> T) : DataErrorHandler<T> {
    val producer: (DataException) -> T = produceNewData

    /**
     * The producer's result replaces the failed data. An exception thrown by the producer
     * propagates to the caller.
     */
    @Throws(IOException::class)
    override fun handleError(error: DataException): T = producer.invoke(error)
}
