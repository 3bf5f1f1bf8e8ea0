package com.example.applocker.manager.Worker

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.dialogs.saveAppIconBitmapInCache

/**
 * Caches the icon of every launcher app (see saveAppIconBitmapInCache); enqueued on each app start.
 */
class SaveAppIconsWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val launcherIntent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        applicationContext.packageManager.queryIntentActivities(launcherIntent, 0)
            .map { it.activityInfo.packageName }
            .distinct()
            .forEach { saveAppIconBitmapInCache(applicationContext, it) }
        return Result.success()
    }
}
