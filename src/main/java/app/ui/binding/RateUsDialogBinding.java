/*
 * Inflates the rate-us dialog layout and keeps its animation, rating control and three action
 * texts. inflate checks eight children in a fixed order inside a labeled block. The first lookup
 * that returns null breaks out with id naming it, and the code after the block throws a
 * NullPointerException carrying that resource name. Once every child is present, the root is cast
 * to RelativeLayout and seven references go to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.example.applocker.utility.ratingView.DragRatingView;
import views.ViewFinder;

public final class RateUsDialogBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * Lottie animation view bound from R.id.animationView.
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Bound from R.id.ll_animation.
     */
    @NonNull
    public final LinearLayout animationLayout;

    /**
     * The custom DragRatingView bound from R.id.rating_bar.
     */
    @NonNull
    public final DragRatingView ratingBar;

    @NonNull
    public final TextView ratingCancel;

    @NonNull
    public final TextView ratingExit;

    /**
     * Bound from R.id.tv_rate_now.
     */
    @NonNull
    public final TextView rateNowButton;

    /**
     * Parameters follow field order, and three of them are TextViews, so swapping ratingCancel,
     * ratingExit and rateNowButton at a call site compiles without error.
     */
    public RateUsDialogBinding(@NonNull RelativeLayout root,
            @NonNull LottieAnimationView animationView,
            @NonNull LinearLayout animationLayout, @NonNull DragRatingView ratingBar,
            @NonNull TextView ratingCancel, @NonNull TextView ratingExit,
            @NonNull TextView rateNowButton) {
        this.root = root;
        this.animationView = animationView;
        this.animationLayout = animationLayout;
        this.ratingBar = ratingBar;
        this.ratingCancel = ratingCancel;
        this.ratingExit = ratingExit;
        this.rateNowButton = rateNowButton;
    }

    @NonNull
    public static RateUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is not attached; the caller sets it as dialog content or
        // adds it itself.
        View rootView = inflater.inflate(R.layout.dialog_rateus, null, false);
        // After a break this holds the missing child's id, which the message names.
        int id;
        missingId: {
            id = R.id.animationView;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
            if (animationView == null) {
                break missingId;
            }

            // Checked as a TextView and then dropped; an EditText would also pass, since it
            // extends TextView.
            id = R.id.et_filename;
            TextView etFilename = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (etFilename == null) {
                break missingId;
            }

            id = R.id.ll_animation;
            LinearLayout llAnimation = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llAnimation == null) {
                break missingId;
            }

            id = R.id.rating_bar;
            DragRatingView ratingBar = (DragRatingView) ViewFinder.findChildViewById(id, rootView);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.rating_cancel;
            TextView ratingCancel = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (ratingCancel == null) {
                break missingId;
            }

            id = R.id.rating_exit;
            TextView ratingExit = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (ratingExit == null) {
                break missingId;
            }

            // Checked for presence only, like et_filename.
            id = R.id.textView3;
            TextView textView3 = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.tv_rate_now;
            TextView tvRateNow = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvRateNow == null) {
                break missingId;
            }

            // The root cast runs after all eight lookups, so a root of another type fails with
            // ClassCastException only once every child was found.
            return new RateUsDialogBinding((RelativeLayout) rootView, animationView, llAnimation, ratingBar, ratingCancel, ratingExit, tvRateNow);
        }
        // Reached only by a break, since the block ends in a return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
