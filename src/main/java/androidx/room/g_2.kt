/*
 * A LiveData that stays registered in the container's liveDataSet while it has active observers,
 * and submits the runnable t to a database executor each time it becomes active. It keeps the
 * database, the compute callable, three AtomicBoolean flags (q starts true, r and s start false)
 * and helper objects built from itself.
 */
package androidx.room

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import database.Database
import database.InvalidationRunnable
import database.LiveDataContainer
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("RestrictedApi")
class g_2<T>(database: Database, container: LiveDataContainer, computeFunction: Callable<T>, tableNames: Array<String>) : LiveData<T>() {
    
    @JvmField val l: Database = database
    @JvmField val m: LiveDataContainer = container
    /**
     * n is fixed at false, so onActive always picks the query executor and never the transaction
     * executor.
     */
    @JvmField val n: Boolean = false
    @JvmField val o: Callable<T> = computeFunction
    @Suppress("UNCHECKED_CAST")
    @JvmField val p: f_2 = f_2(tableNames, this as g_2<Any?>)
    @JvmField val q: AtomicBoolean = AtomicBoolean(true)
    @JvmField val r: AtomicBoolean = AtomicBoolean(false)
    @JvmField val s: AtomicBoolean = AtomicBoolean(false)
    @JvmField val t: androidx.activity.b_2 = androidx.activity.b_2(this, 2)
    @JvmField val u: InvalidationRunnable = InvalidationRunnable(this, 0)
    
    override fun onActive() {
        m.liveDataSet.add(this)
        val executor: Executor = if (n) l.internalTransactionExecutor else l.internalQueryExecutor
        executor.execute(t)
    }
    
    override fun onInactive() {
        m.liveDataSet.remove(this)
    }
    
    companion object {
        @JvmField val v: Int = 0
    }
}
