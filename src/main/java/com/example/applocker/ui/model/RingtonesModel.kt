/*
 * Pairs a ringtone's display name, which may be null, with its non-null Uri.
 */
package com.example.applocker.ui.model

import android.net.Uri

import androidx.annotation.Keep

@Keep
data class RingtonesModel(val name: String?, val uri: Uri)
