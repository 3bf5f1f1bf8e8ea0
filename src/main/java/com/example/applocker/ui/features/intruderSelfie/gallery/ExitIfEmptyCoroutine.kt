package com.example.applocker.ui.features.intruderSelfie.gallery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Refreshes the pager and leaves the screen once no image is left.
internal suspend fun FullScreenImage.exitIfEmpty(scope: CoroutineScope) {
    // Awaited so the adapter holds the reduced list before the emptiness check.
    scope.async {
        refreshAdapter()
    }.await()
    if (images.size <= 0) {
        this.onBackPress()
    }
}
