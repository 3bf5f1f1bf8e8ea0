/*
 * Supplies the MediaDetailDao by resolving the VaultDB from the Koin scope and calling
 * getHideMediaDao, so queries run against that database instance.
 */
package app.di2

import android.content.Context
import app.data.dao.MediaDetailDao
import org.koin.core.parameter.ParametersHolder as InstanceContext
import org.koin.core.scope.Scope as KoinScope
import com.example.applocker.data.db.VaultDB

internal val VaultDaoDefinition: (KoinScope, InstanceContext) -> MediaDetailDao = { scope, _ ->
    val db: VaultDB = scope.get()
    val appContext: Context = scope.get()
    db.getHideMediaDao()
}
