/*
 * Runs one of six branches chosen by tag, casting target and argument to the types that branch
 * needs, so a mismatched pair fails with a ClassCastException only when run executes, not when the
 * runnable is built. Tags 0 to 4 each have their own branch, and every other value falls through
 * to the DeviceCacheManager branch.
 */
package app.callbacks

import android.content.Context
import app.processing.ProcessingNode
import app.search.SearchController
import com.applovin.impl.gc_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.firebase.perf.config.DeviceCacheManager

// Runnable that performs one of several two-argument actions, selected by tag.
class ActionRunnable2(
   val tag: Int,
   val target: Any,
   val argument: Any,
) : Runnable {

    override fun run() {
        when (tag) {
            // Tag 0 uses only the target; the argument is ignored.
            0 -> (target as ProcessingNode.Task).perform()
            1 -> {
                target as SearchController
                argument as String
                emptyList<Any>()
                throw NullPointerException()
            }
            2 -> gc_2.G(target as AppLovinBidTokenCollectionListener, argument as String)
            // Tag 3 passes the target itself as the first argument of the static e, with the
            // argument cast to AppLovinNativeAdImpl.
            3 -> com.applovin.impl.sdk.nativeAd.b_2.e(
                target as com.applovin.impl.sdk.nativeAd.b_2,
                argument as AppLovinNativeAdImpl,
            )
            4 -> {
                // Tag 4 hands the decoder counters to the dispatcher's listener.
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val counters = argument as DecoderCounters
                dispatcher.listener.w(counters)
            }
            else -> DeviceCacheManager.a(target as DeviceCacheManager, argument as Context)
        }
    }
}
