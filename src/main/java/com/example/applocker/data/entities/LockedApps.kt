/*
 * Room entity pairing a caller-chosen id with a package name, one row each.
 */
package com.example.applocker.data.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity
class LockedApps(
    @PrimaryKey(autoGenerate = false)
    var id: Int,
    var packageName: String
)
