/*
 * Hands a deferred result to its receiver, chosen by kind, casting first and second as each branch
 * needs. The branches match a capture result against listeners, forward an audio track config or a
 * codec error, open the terms from settings and set up an SDK. Any kind above 5 passes an ad
 * config and payload to AdLoaderUtils.
 */
package app.callbacks

import adnetwork.AdConfig
import adnetwork.AdPayload
import adsupport.AdLoaderUtils
import android.app.Activity
import android.content.Context
import android.hardware.camera2.TotalCaptureResult
import app.dialogs.withFragmentActivity
import audio.AudioEventRunnable
import audio.AudioRenderer
import audio.AudioSink
import com.applovin.impl.ie_2
import com.example.applocker.ui.settings.MainSettingFragment
import com.example.applocker.ui.settings.TermsOpener
import targetsdk.SdkCore
import video.VideoEventListener

class ResultTaskRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (first as PermissionDialogClickListener.ResultCallback).run {
                val result = second as TotalCaptureResult
                val all = listeners as HashSet<PermissionDialogClickListener.ResultListener>
                val matched = HashSet<PermissionDialogClickListener.ResultListener>()
                // Each listener is offered the capture result, and those that return true are
                // collected.
                for (f in all) if (f.onCaptureResult(result)) matched.add(f)
                // Removal waits until after the loop, because removing from a HashSet while
                // iterating it throws ConcurrentModificationException. For example, with three
                // listeners where one returns true, two remain for later results.
                if (matched.isNotEmpty()) all.removeAll(matched)
            }
            1 -> (first as AudioSink.Listener).run {
                val config = second as AudioSink.TrackConfig
                // The listener must be an AudioRenderer.SinkListener, otherwise this cast throws,
                // and the event goes through its outer renderer's dispatcher.
                val dispatcher = (this as AudioRenderer.SinkListener).outer.eventDispatcher
                // When the dispatcher has no handler, the safe call skips the post and the config
                // event is dropped.
                dispatcher.handler?.post(AudioEventRunnable(0, dispatcher, config))
            }
            2 -> (first as VideoEventListener.EventDispatcher).run { listener.onCodecError(second as Exception) }
            3 -> com.applovin.impl.mediation.c_2.a(first as com.applovin.impl.mediation.c_2, second as ie_2)
            4 -> (first as MainSettingFragment).run { withFragmentActivity(TermsOpener(second as Activity)) }
            5 -> (first as SdkCore).setup(second as Context)
            else -> AdLoaderUtils.handle(first as AdConfig, second as AdPayload)
        }
    }
}
