/*
 * Supplies the AppDao by resolving the RoomDB from the Koin scope and returning its appDao, so the
 * DAO uses that database instance.
 */
package app.di2

import android.content.Context
import app.data.dao.AppDao
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import com.example.applocker.data.db.RoomDB

internal val AppDaoDefinition: (KoinScope, InstanceContext) -> AppDao = { scope, _ ->
    val db: RoomDB = scope.get()
    val appContext: Context = scope.get()
    db.appDao
}
