/*
 * Implements several callback interfaces, and each method reads the int type and the two Object
 * fields in its own way. As a track-selection factory, it turns one track group into candidates
 * and flags the formats that stay within a pixel budget derived from the viewport. As a listener
 * event, it forwards to a player or analytics listener. As the c3_2.a_2 callback, it dismisses the
 * payload. Each method casts the fields to the types it needs, so the constructor arguments must
 * suit the interface that will be called, or a ClassCastException follows.
 */
package app.playback;

import android.graphics.Point;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;
import com.google.common.collect.UnmodifiableListIterator;
import com.my.target.c3_2;
import com.my.target.f0_2;
import com.my.target.x0;

import java.util.List;

import media.Format;
import media.PlayerError;
import media.TrackGroupArray;
import selection.TrackSelector;
import util.EventDispatcher;
import util.Util;

public final class AdaptiveTrackFactory
        implements EventDispatcher.ResultListener, TrackSelector.Selection.Factory, ListenerSet.Event, c3_2.a_2 {
    public final int type;
    public final Object target;
    public final Object payload;

    public AdaptiveTrackFactory(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }
    
	@Override
	public final List createTracks(int groupIndex, TrackGroupArray group, int[] formatSupport) {
		TrackSelector.Parameters par = (TrackSelector.Parameters) target;
		int[] adaptiveSupports = (int[]) payload;
		Ordering<Integer> OI = TrackSelector.ORDERING;
		int requiredAdaptiveSupport = adaptiveSupports[groupIndex];
		int viewportWidth = par.viewportWidth;
		int viewportHeight = par.viewportHeight;
		boolean zeref = par.viewportOrientationMayChange;
		// Smallest pixel count among the formats that fill the viewport.
		int maxPixelsToRetain = Integer.MAX_VALUE;
		// A budget is computed only when both viewport sides are set; otherwise maxPixelsToRetain
		// stays at MAX_VALUE and every format is within constraints.
		if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
			for (int ai = 0; ai < group.length; ++ai) {
				Format fo = group.formats[ai];
				if (fo.width > 0 && fo.height > 0) {
					int imax;
					int imin;
					// When the orientation may change and the format's shape (wider or taller)
					// differs from the viewport's, the viewport sides are swapped, so a portrait
					// video is measured against a rotated viewport.
					if (zeref && fo.width > fo.height != viewportWidth > viewportHeight) {
						imax = viewportHeight;
						imin = viewportWidth;
					} else {
						imax = viewportWidth;
						imin = viewportHeight;
					}
					int imult0 = fo.width * imin;
					int imult1 = fo.height * imax;
					Point mi;
					// Fits the format's aspect ratio into the viewport, rounding the derived side
					// up. Example: viewport 1280x720 and format 1920x1080 give 1382400 on both
					// sides, so the first branch yields (1280, 720).
					if (imult0 >= imult1) {
						int sdkInt = Util.SDK_INT;
						int icomp = imult1 + fo.width - 1;
						int ndiv0 = icomp / fo.width;
						mi = new Point(imax, ndiv0);
					} else {
						int sdkInt = Util.SDK_INT;
						int icomp = imult0 + fo.height - 1;
						int mdiv0 = icomp / fo.height;
						mi = new Point(mdiv0, imin);
					}
					int wp0 = fo.width * fo.height;
					float sappr0 = (float) mi.x;
					float INCLUSION_THRESHOLD_PIXEL_COUNT_FRACTION0 = 0.98F;
					// A format fills the viewport when each side reaches 98% of the fitted size,
					// truncated. For 1280x720 the thresholds are 1254 and 705, so 1920x1080 and
					// 1280x720 pass and 854x480 does not. The smallest passing pixel count,
					// 921600, becomes the budget.
					int umx = (int) (INCLUSION_THRESHOLD_PIXEL_COUNT_FRACTION0 * sappr0);
					if (fo.width >= umx) {
						float sappr1 = (float) mi.y;
						int umy = (int) (0.98F * sappr1);
						if (fo.height >= umy && wp0 < maxPixelsToRetain) {
							maxPixelsToRetain = wp0;
						}
					}
				}
			}
		}
		boolean withinMaxConstraints;
		UnmodifiableListIterator<Object> emptyIterator = ImmutableList.b;
		ImmutableList.Builder builder = new ImmutableList.Builder<>();
		for (int axmax = 0; axmax < group.length; ++axmax) {
			Format fo = group.formats[axmax];
			// An unknown side gives -1, which fails any budget but is still accepted when no
			// budget was found.
			int wb = fo.width != -1 && fo.height != -1 ? fo.width * fo.height : -1;
			if (maxPixelsToRetain == Integer.MAX_VALUE || wb != -1 && wb <= maxPixelsToRetain) {
				withinMaxConstraints = true;
			} else {
				withinMaxConstraints = false;
			}

			int support = formatSupport[axmax];
			// One candidate per format, in group order. Formats over the budget, such as 1920x1080
			// in the example, are kept with withinMaxConstraints false.
			builder.add(new TrackSelector.Candidate(groupIndex, group, axmax, par, support, requiredAdaptiveSupport, withinMaxConstraints));
		}
		return builder.build();
	}
    @Override
    public final void invoke(Object objectRef) {
        // Type 0 casts the listener to a player listener, and any type other than 0 or 1 casts it
        // to an analytics listener. Both only call getClass, so a null listener throws. Type 1
        // delivers the payload as a player error.
        switch (this.type) {
            case 0:
            	PlayerListener Oc = (PlayerListener) objectRef;
            	Oc.getClass();
                break;
            case 1:
            	PlayerListener Ob = (PlayerListener) objectRef;
            	PlayerError per = (PlayerError) payload;
            	Ob.onPlayerError(per);
            	int Oa = per.errorCode;
                break;
            default:
            	AnalyticsListener OO = (AnalyticsListener) objectRef;
            	OO.getClass();
                break;
        }
    }
    
	@Override
	public final void c() {
		x0 view = (x0) this.target;
		f0_2 dialog = (f0_2) this.payload;
		view.getClass();
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
