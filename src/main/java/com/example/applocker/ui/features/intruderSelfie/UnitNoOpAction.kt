package com.example.applocker.ui.features.intruderSelfie

/** No-op callback. */
internal val UnitNoOpAction = {}
