/*
 * Intruder selfie click action: clears the first-launch flag, fires three event calls, starts a
 * background cleanup of stored intruder images, and navigates to the intruder selfie destination.
 * The cleanup runs in the fragment's lifecycleScope on Dispatchers.IO with exceptionHandler and is
 * not awaited, so navigation happens right away while the cleanup may still be running or be
 * cancelled with that scope.
 */
package com.example.applocker.ui.features

import android.app.Activity
import android.net.Uri
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import app.dialogs.exceptionHandler
import app.dialogs.fileExists
import app.dialogs.logDesignEvent
import app.dialogs.logMarketEvent
import app.dialogs.logP01MarketEvent
import logging.AppLogger
import com.applocker.applock.apps.lock.fingerprint.locker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class IntruderSelfieClick(private val fragment: FeaturesFragment) : Function1<Activity, Unit> {
    override fun invoke(activity: Activity) {
        fragment.viewModel.repository.isFirstLaunch = false
        logMarketEvent(
            "M_magic_intruder_selfie_button_click",
            "M_magic_intruder_selfie_button_click"
        )
        logP01MarketEvent(
            "All_tools_intruder_selfie_99",
            "All_tools_intruder_selfie_99",
        )
        logDesignEvent("D_fe_intruder", "D_fe_intruder")
        // Drop stored intruder images whose files no longer exist
        fragment.lifecycleScope
            .launch(Dispatchers.IO + exceptionHandler) {
                val repository = fragment.viewModel.repository
                val imagesList = repository.dao.getAllImages()
                // Collects the ids of images whose file the activity no longer finds, so they can
                // be deleted together in one dao call.
                val selectedList = ArrayList<Int>()
                // For an empty list nothing is checked and no delete is issued.
                if (imagesList.isNotEmpty()) {
                    for ((index, image) in imagesList.withIndex()) {
                        val imgUri = Uri.parse(image.path)
                        if (activity.fileExists(imgUri)) {
                            AppLogger.log("checkExists yes")
                        } else {
                            AppLogger.log("checkExists no ${File(imgUri.path!!)}, ${File(imgUri.toString()).path}")
                            selectedList.add(image.id)
                        }
                        // The delete runs once, on the last element, after every image has been
                        // checked; for example, with three images where the second is missing,
                        // deleteImages receives that one id at index 2.
                        if (index == imagesList.size - 1) {
                            if (selectedList.size > 0) {
                                repository.dao.deleteImages(selectedList)
                            }
                        }
                    }
                }
            }
        fragment.findNavController().navigate(R.id.action_featuresFragment_to_intruderSelfie, null)
    }
}
