/*
 * Room entity for the smartLock table, describing one lock rule. Each rule has a type and name,
 * optional from/to times and connected/disconnected values (all stored as strings), one flag per
 * weekday, and a status flag.
 */
package com.example.applocker.data.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every weekday flag and status default to false, so a newly built rule selects no days.
 */
@Keep
@Entity(tableName = "smartLock")
data class SmartLock(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var lockType: String? = null,
    var name: String? = null,
    var fromTime: String? = null,
    var toTime: String? = null,
    var whenConnected: String? = null,
    var whenDisconnected: String? = null,
    var sunday: Boolean = false,
    var monday: Boolean = false,
    var tuesday: Boolean = false,
    var wednesday: Boolean = false,
    var thursday: Boolean = false,
    var friday: Boolean = false,
    var saturday: Boolean = false,
    var status: Boolean = false,
)
