package app.callbacks

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import app.locker.popup.PopupWindowView
import cameracompat.CompatTaskRunnable
import cameraimpl.CaptureCallback
import cameraimpl.CaptureFailure
import com.applovin.impl.n5_2
import com.applovin.impl.qr
import com.applovin.impl.wq
import targetsdk.ConfigRequest
import targetsdk.RequestRunner
import targetsdk.UiThread

class ActionRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (first as CaptureCallback).onFailed(second as CaptureFailure)
            1 -> com.applovin.impl.adview.a_2.n(first as com.applovin.impl.adview.a_2, second as WebView)
            2 -> qr.b(first as qr, second as String)
            3 -> wq.a_2.f(first as wq.a_2, second as n5_2)
            // A failure to start the activity is caught and printed, and it never reaches the
            // thread running this.
            4 -> (first as PopupWindowView).run { val intent = second as Intent; try { context.startActivity(intent) } catch (e: Exception) { e.printStackTrace() } }
            5 -> (first as ConfigRequest).let { request ->
                val response = RequestRunner().execute(second as Context, request.params, null, null).data as String
                // The response reaches the UI thread only when a callback is set, and otherwise it
                // is dropped.
                if (request.callback != null) UiThread.post(CompatTaskRunnable(6, request, response))
            }
            else -> com.my.tracker.obfuscated.p_2.f(first as com.my.tracker.obfuscated.p_2, second as com.my.tracker.obfuscated.p_2.c_2)
        }
    }
}
