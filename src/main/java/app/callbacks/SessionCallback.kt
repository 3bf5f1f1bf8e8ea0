package app.callbacks

import androidx.activity.result.ActivityResultCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.permission.BaseVaultFragment
import app.ui.withFragmentActivity
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

// Shared callback; what it does depends on the interface it is invoked through:
// start-streaming future resolver, permission result callback or remote config handler.
class SessionCallback(
   val target: Any
) : CallbackToFutureAdapter.Resolver<Any?>, ActivityResultCallback<Any?>,
   TrackSelectionUtil.AdaptiveTrackSelectionFactory, Deferred.DeferredHandler<Any?> {

   /**
    * Runs as the future's resolver. It stores the completer on the session so the session can
    * complete the future later. The returned string only labels the future.
    */
   override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
      val s = target as StreamingSession
      s.startStreamingCompleter = completer
      return "StartStreamingFuture[session=$s]"
   }

   // Hands the permission results to the fragment once its activity is available.
   @Suppress("UNCHECKED_CAST")
   override fun onActivityResult(result: Any?) {
      // The target must be of the type matching the interface this is invoked through, or the cast
      // throws ClassCastException.
      val __me = target as BaseVaultFragment
      val __map = result as Map<String, Boolean>
      __me.withFragmentActivity(BaseVaultFragment.PermissionResultHandler(__me, __map))
   }

   /**
    * Runs once the deferred provider becomes available. It passes that provider, together with the
    * listener, to the proxy.
    */
   override fun handle(provider: Provider<Any?>) {
      val listener = target as CrashlyticsRemoteConfigListener
      RemoteConfigDeferredProxy.a(listener, provider)
   }
}
