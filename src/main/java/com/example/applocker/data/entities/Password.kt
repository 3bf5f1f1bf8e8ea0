/*
 * Room entity for the password table, storing a nullable password string and its type.
 */
package com.example.applocker.data.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "password")
data class Password(
    @PrimaryKey(autoGenerate = true)
    var id: Int,
    var password: String? = null,
    var type: String? = null,
    )
