/*
 * Checks that the AdMob native ad layout has each expected child and keeps the root and the
 * NativeAdView. bind looks the children up one by one inside a labeled block. A null result breaks
 * out with id naming that child, and the code after the block reports it as a NullPointerException
 * with the resource name. When all eight children are present, the root is cast and the binding is
 * returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import views.ViewFinder;

public final class NativeAdViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The only child kept; the other ad views are checked for presence and then dropped.
     */
    @NonNull
    public final NativeAdView adMobNativeView;

    public NativeAdViewBinding(@NonNull ConstraintLayout root,
            @NonNull NativeAdView adMobNativeView) {
        this.root = root;
        this.adMobNativeView = adMobNativeView;
    }

    @NonNull
    public static NativeAdViewBinding bind(@NonNull View rootView) {
        // After a break, id is the first child that was not found, for example R.id.ad_icon when
        // action, body and headline were present.
        int id;
        // Falling out of this block happens only through a break, because its last statement
        // returns.
        missingId: {
            id = R.id.ad_action;
            AppCompatButton adAction = (AppCompatButton) ViewFinder.findChildViewById(id, rootView);
            if (adAction == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            ImageView adIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.adMob_NativeView;
            // The same lookup as the other children; its result is the one passed on to the
            // constructor.
            NativeAdView adMobNativeView = (NativeAdView) ViewFinder.findChildViewById(id, rootView);
            if (adMobNativeView == null) {
                break missingId;
            }

            id = R.id.adText;
            TextView adText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (adText == null) {
                break missingId;
            }

            id = R.id.cardIcon;
            CardView cardIcon = (CardView) ViewFinder.findChildViewById(id, rootView);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.constraintLayout3;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (constraintLayout3 == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a ConstraintLayout fails with
            // ClassCastException only after all eight children were found.
            return new NativeAdViewBinding((ConstraintLayout) rootView, adMobNativeView);
        }
        // Shared error path: id still holds the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
