/*
 * Runs one of several unrelated actions, picked by an integer kind, on a target that is cast to
 * the type that kind expects. A target of the wrong type throws ClassCastException out of run;
 * only the steps after the cast in kind 6 are caught and logged.
 */
package app.tasks

import android.content.ContentProvider
import android.content.Context

import androidx.lifecycle.lifecycleScope

import logging.Logger

import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.sdk.j_2
import com.applovin.impl.sg_2
import com.example.applocker.ui.vault.unHide.UnHideMediaFragment
import com.my.target.common.MyTargetContentProvider
import com.my.tracker.obfuscated.w_2

import app.vault.unhide.FolderListFlow

import startup.AutoInitializer

import coroutines.CoroutineLauncher
import coroutines.JobHandle

/**
 * Runs the action selected by [kind] on [target].
 */
class DispatchTask(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Completes the job handle with a null result.
            0 -> {
                (target as JobHandle).complete(null)
            }
            1 -> {
                MaxAdViewImpl.i(target as MaxAdViewImpl?)
            }
            2 -> {
                j_2.k(target as j_2?)
            }
            3 -> {
                sg_2.u(target as sg_2?)
            }
            4 -> {
                val fragment = target as UnHideMediaFragment
                CoroutineLauncher.launch(fragment.lifecycleScope, null, FolderListFlow(fragment, null), 3)
            }
            6 -> {
                val contentProvider: ContentProvider = target as MyTargetContentProvider
                try {
                    // The !! throws if the provider has no context yet, and the catch below logs
                    // it.
                    val context: Context = contentProvider.context!!
                    // Manifest meta-data; a value of 0 turns auto-initialization off.
                    val autoInitMode = context.packageManager
                        .getApplicationInfo(context.packageName, 128).metaData
                        .get("com.my.target.autoInitMode") as Int?
                    if (autoInitMode == null || autoInitMode != 0) {
                        // Reached when the meta-data key is absent (null) or holds any non-zero
                        // Int, for example 1.
                        Logger.d("Start autoinitialization")
                        AutoInitializer.initialize(context)
                    }
                } catch (e: Throwable) {
                    // A missing metaData bundle or a non-Int value also ends here, logged and
                    // skipped.
                    Logger.d("Autoinitialization failed - " + e.message)
                }
            }
            else -> {
                // Kind 5 and any unlisted value land here.
                w_2.c(target as w_2)
            }
        }
    }
}
