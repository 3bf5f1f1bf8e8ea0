package com.example.applocker.data.db

import androidx.lifecycle.Observer
import androidx.room.Room
import com.example.applocker.data.entities.Apps
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RoomDBTest {

    @Test
    fun lockedAppIsTheOnlyOneInTheLockedList() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.databaseBuilder(context, RoomDB::class.java, "AppLock.db")
            .addMigrations(RoomDB.MIGRATION_7_8, RoomDB.MIGRATION_8_9, RoomDB.MIGRATION_9_10)
            .build()
        val dao = db.appDao
        dao.insertApp(Apps(0, "com.example.mail", "Mail", "Recommended"))
        dao.insertApp(Apps(0, "com.example.notes", "Notes", "More"))
        dao.updateAppStatus("com.example.mail", true, false)

        assertEquals(2, dao.getAllApps().size)
        var locked: List<Apps>? = null
        val live = dao.observeLockedApps(true)
        live.observeForever(Observer { locked = it })
        repeat(50) { if (locked == null) { Thread.sleep(20); ShadowLooper.idleMainLooper() } }
        assertEquals(listOf("com.example.mail"), locked!!.map { it.packageName })
        assertEquals(true, context.getDatabasePath("AppLock.db").exists())
        db.close()
    }
}
