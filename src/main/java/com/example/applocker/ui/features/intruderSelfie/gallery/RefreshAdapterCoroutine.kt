/*
 * Hands the view model's images to the pager adapter and redraws it.
 */
package com.example.applocker.ui.features.intruderSelfie.gallery

internal suspend fun FullScreenImage.refreshAdapter(){
    adapter?.imagesList = viewModel.images
    adapter?.notifyDataSetChanged()
}
