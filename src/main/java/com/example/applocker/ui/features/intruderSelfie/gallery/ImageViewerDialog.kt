package com.example.applocker.ui.features.intruderSelfie.gallery

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import app.viewmodels.MainViewModel
import com.applocker.applock.apps.lock.fingerprint.locker.R
import com.example.applocker.data.entities.Images
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Opens the tapped photo full screen. The viewer pages through the gallery's list, which it reads
 * from the activity's view model, starting at the tapped position.
 */
class ImageViewerDialog {
    suspend operator fun invoke(activity: Activity, images: ArrayList<Images>, uri: String, position: Int) {
        withContext(Dispatchers.Main) {
            (activity as ComponentActivity).getViewModel<MainViewModel>().images = images
            Navigation.findNavController(activity, R.id.nav_host_fragment)
                .navigate(R.id.action_galleryMain_to_fullScreenImage, bundleOf("position" to position))
        }
    }
}
