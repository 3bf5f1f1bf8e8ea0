/*
 * Turns an AppUpdateManager's Task and listener APIs into coroutines. requestAppUpdateInfo
 * suspends on the update-info Task through runTask. requestUpdateFlow reads the update info once
 * and emits one result based on its availability. When an update is pending, it also registers a
 * listener that streams install states until the flow closes. awaitClose then unregisters that
 * listener.
 */
package com.google.android.play.core.ktx

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine

fun ProducerScope<AppUpdateResult>.sendResult(result: AppUpdateResult) {
  // The outcome of the send is ignored; a result that cannot be delivered is dropped.
  trySend(result).isFailure
}

suspend fun AppUpdateManager.requestAppUpdateInfo(): AppUpdateInfo = runTask(appUpdateInfo)

fun AppUpdateManager.requestUpdateFlow(): Flow<AppUpdateResult> = callbackFlow {
  val listener = AppUpdatePassthroughListener(
    InstallStateUpdatedListener { installState ->
      if (installState.installStatus() == 11) {
        sendResult(AppUpdateResult.Downloaded(this@requestUpdateFlow))
      } else {
        sendResult(AppUpdateResult.InProgress(installState))
      }
    },
    { close() }
  )

  appUpdateInfo.addOnSuccessListener { updateInfo ->
    when (updateInfo.updateAvailability()) {
      UpdateAvailability.UPDATE_AVAILABLE, UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
        // If the update is already downloaded, the flow emits Downloaded and ends at once, so no
        // listener is registered.
        if (updateInfo.installStatus() == InstallStatus.DOWNLOADED) {
          sendResult(AppUpdateResult.Downloaded(this@requestUpdateFlow))
          close()
        } else {
          // The listener is registered before Available is sent, so install states that follow the
          // collector's reaction to Available are not missed.
          registerListener(listener)
          sendResult(AppUpdateResult.Available(this@requestUpdateFlow, updateInfo))
        }
      }
      UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
        sendResult(AppUpdateResult.NotAvailable)
        close()
      }
      UpdateAvailability.UNKNOWN -> {
        // Unknown availability ends the flow with an error instead of emitting a result.
        close(InstallException(-2))
      }
    }
  }.addOnFailureListener { exception ->
    close(exception)
  }
  // This keeps the producer open until close() or cancellation, and the listener is removed either
  // way.
  awaitClose { unregisterListener(listener) }
}

/**
 * Resumes with the Task's result or throws its failure. Cancelling the coroutine does not cancel
 * the Task itself.
 */
private suspend fun <T> runTask(task: Task<T>): T = suspendCancellableCoroutine { continuation ->
  task.addOnSuccessListener { result -> continuation.resume(result) }
    .addOnFailureListener { exception -> continuation.resumeWithException(exception) }
}
