package app.viewmodels

import android.util.Log
import com.example.applocker.data.entities.Apps

/**
 * A null list logs "null" and writes nothing.
 */
suspend fun updateLockStatusCoroutine(viewModel: LockerViewModel, apps: List<Apps>?) {
    Log.d("TestRelease", "removeTutorial: apps list :" + apps?.size)
    // The list is handed to the DAO as it is; AppDao's deleteApps is the @Update of the rows.
    apps?.let { viewModel.repository.dao.deleteApps(it) }
}
