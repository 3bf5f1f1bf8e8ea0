/*
 * A Runnable whose kind picks one of six deferred calls on two untyped slots. Kind 0 takes a
 * capture request and its image and builds an image saver. The saver gets the rotation read from
 * the image metadata, plus the callback's output options, quality, callback executor, the owner's
 * save executor and the saved callback. Kinds 1 to 4 forward an activity, string, list or ad
 * object to static methods. Any other kind delivers a dispatchable through the dispatcher.
 */
package app.support;

import android.app.Activity;

import app.dispatch.Dispatchable;
import app.dispatch.Dispatcher;

import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;

import java.util.List;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public RunnableDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PhotoCapture.CaptureRequest request = (PhotoCapture.CaptureRequest) this.first;
                Image image = (Image) this.second;
                // The request's callback must be a FileSavingCallback; any other type throws
                // ClassCastException here.
                PhotoCapture.FileSavingCallback callback = (PhotoCapture.FileSavingCallback) request.callback;
                // Hands the captured image to a saver running on the capture's I/O executor.
                callback.owner.ioExecutor.execute(new ImageSaver(image, callback.outputOptions,
                        image.getImageInfo().getRotationDegrees(), callback.quality, callback.callbackExecutor,
                        callback.owner.saveExecutor, callback.savedCallback));
                return;
            }
            case 1:
                com.applovin.impl.mediation.g_2.a((com.applovin.impl.mediation.g_2) this.first, (Activity) this.second);
                return;
            case 2:
                com.applovin.impl.sdk.i_2.d((com.applovin.impl.sdk.i_2) this.first, (String) this.second);
                return;
            case 3:
                com.applovin.impl.sdk.s_2.d((com.applovin.impl.sdk.s_2) this.first, (List) this.second);
                return;
            case 4:
                AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.first, (AppLovinAd) this.second);
                return;
            default:
                Dispatcher.deliver((Dispatcher) this.first, (Dispatchable) this.second);
                return;
        }
    }
}
