/*
 * Viewability tracker that reports a show once. When shouldTrack accepts a visibility change, it
 * sends bundle statistics if a bundle id exists, then the stored stats, notifies the tracked
 * ViewTracker's show listener and disposes itself.
 */
package com.my.target;

import android.content.Context;
import android.view.View;

import core.Logger;
import core.StatHolder;
import core.StatSender;
import core.Utils;
import core.ViewabilityTracker;

import java.util.ArrayList;

public final class ShowStatTracker extends ViewabilityTracker {

    public StatHolder urlBuilder;

    public ShowStatTracker(Trackable videoBanner, ArrayList stats, long duration, StatHolder urlBuilder) {
        super(videoBanner, stats, duration);
        this.urlBuilder = urlBuilder;
    }

    /**
     * Nothing is done on attach; all work happens on visibility changes.
     */
    @Override
    public final void onAttach(View hostView) {
    }

    @Override
    public final void onVisibilityChanged(boolean inViewport, float visibilePercent, View hostView) {
        if (!shouldTrack(inViewport)) {
            return;
        }

        Context context = hostView.getContext();
        String bundleId = Utils.getBundleId(context);
        if (bundleId != null) {
            StatSender.send(context, this.urlBuilder.getBundleStats(bundleId));
        }
        StatSender.send(context, stats);
        // The listener is read only before disposal.
        ViewTracker.ShowListener listener = disposed ? null : ((ViewTracker)trackable).listener;
        if (listener != null) {
            listener.onShown();
        }
        Logger.debug("ViewabilityTracker: ShowStatTracker", "Show tracked, kill self");
        // Disposing right after reporting makes the show fire at most once.
        dispose();
    }

    @Override
    public final void dispose() {
        super.dispose();
        // Drops the stat holder with the rest of the tracker state.
        this.urlBuilder = null;
    }

    @Override
    public final void reset() {
        // Only the start time is cleared.
        startTime = 0;
    }
}
