/*
 * Holds one note; each date defaults to epoch milliseconds when the object is built.
 */
package com.example.applocker.data.entities

import androidx.annotation.Keep

@Keep
data class NotesModel(
    var notesName: String = "",
    var notesDescription: String = "",
    var notesCurrentDate: Long = System.currentTimeMillis(),
    var notesModifiedDate: Long = System.currentTimeMillis(),
    var isChecked: Boolean = false,
    val rId: Int = 0
)
