/*
 * Immutable value holder with twenty-three properties, each a required List of strings, with
 * equality, copy and toString generated by the data class.
 */
package com.example.applocker.data.remoteConfig

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so their names
 * survive in release builds; the in property needs backticks because in is a Kotlin keyword.
 */
@Keep
data class WhatsNew(
    val af: List<String>,
    val ar: List<String>,
    val cs: List<String>,
    val da: List<String>,
    val de: List<String>,
    val el: List<String>,
    val en: List<String>,
    val es: List<String>,
    val fa: List<String>,
    val fr: List<String>,
    val hi: List<String>,
    val `in`: List<String>,
    val ja: List<String>,
    val ko: List<String>,
    val ms: List<String>,
    val nl: List<String>,
    val pt: List<String>,
    val ru: List<String>,
    val th: List<String>,
    val tr: List<String>,
    val ur: List<String>,
    val vi: List<String>,
    val zh: List<String>
)
