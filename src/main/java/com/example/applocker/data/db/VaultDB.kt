/*
 * Declares the vault Room database, exposing MediaDetailDao through getHideMediaDao.
 */
package com.example.applocker.data.db

import androidx.room.RoomDatabase
import app.data.dao.MediaDetailDao

abstract class  VaultDB : RoomDatabase() {
    abstract fun getHideMediaDao() : MediaDetailDao
}
