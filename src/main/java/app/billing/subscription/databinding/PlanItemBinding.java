package app.billing.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

/** View binding for item_subscription_plan: one plan card of the subscription screen (all three reuse it). */
public final class PlanItemBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final TextView titleMonthly;

    @NonNull
    public final TextView subtitleMonthly;

    @NonNull
    public final TextView validityMonthly;

    @NonNull
    public final TextView priceMonthly;

    @NonNull
    public final TextView offerMonthly;

    private PlanItemBinding(@NonNull LinearLayout root, @NonNull ShimmerFrameLayout shimmer, @NonNull TextView titleMonthly,
            @NonNull TextView subtitleMonthly, @NonNull TextView validityMonthly, @NonNull TextView priceMonthly,
            @NonNull TextView offerMonthly) {
        this.root = root;
        this.shimmer = shimmer;
        this.titleMonthly = titleMonthly;
        this.subtitleMonthly = subtitleMonthly;
        this.validityMonthly = validityMonthly;
        this.priceMonthly = priceMonthly;
        this.offerMonthly = offerMonthly;
    }

    @NonNull
    public static PlanItemBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.shimmer, R.id.title_monthly, R.id.subtitle_monthly, R.id.validity_monthly, R.id.price_monthly,
                R.id.offer_monthly};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(ids[i], rootView);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new PlanItemBinding((LinearLayout) rootView, (ShimmerFrameLayout) views[0], (TextView) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5]);
    }
}
