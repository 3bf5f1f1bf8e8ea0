/*
 * Checks that the native ad content layout has every expected child and, if so, wraps its
 * ConstraintLayout root in a binding that keeps only that root. bind walks the children in a fixed
 * order inside a labeled block. The first lookup that returns null breaks out with id still set to
 * that child. The code after the block turns id into a resource name for the NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;

public final class NativeAdContentBinding {
    @NonNull
    public final ConstraintLayout root;

    public NativeAdContentBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    public static NativeAdContentBinding bind(@NonNull View rootView) {
        // Holds the id being checked; after a break it is the missing one, for example
        // R.id.ad_body when the icon was found but the body was not.
        int id;
        // The block ends in a return, so control only reaches the code after it through a break.
        missingId: {
            id = R.id.ad_app_icon;
            ImageView appIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView body = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (body == null) {
                break missingId;
            }

            id = R.id.ad_call_to_actio;
            CardView adCallToActio = (CardView) ViewFinder.findChildViewById(id, rootView);
            if (adCallToActio == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (adHeadline == null) {
                break missingId;
            }

            // The root cast sits between lookups, so a root of another type fails with
            // ClassCastException only after the first four children were found.
            ConstraintLayout root = (ConstraintLayout) rootView;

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

            id = R.id.nativeAdView;
            RelativeLayout nativeAdView = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (textView3 == null) {
                break missingId;
            }

            // Only the root is stored; the eight children are looked up just to prove the layout
            // is complete.
            return new NativeAdContentBinding(root);
        }
        // Resolving the name can itself throw Resources.NotFoundException if the id is unknown to
        // the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
