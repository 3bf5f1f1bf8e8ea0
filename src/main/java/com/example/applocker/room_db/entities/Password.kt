/*
 * Plain data holder for a password record: numeric id, optional value and optional type.
 */
package com.example.applocker.room_db.entities

import androidx.annotation.Keep

@Keep
data class Password (var id: Int, var password: String? = null, var type: String? = null)
