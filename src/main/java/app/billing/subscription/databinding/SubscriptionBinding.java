package app.billing.subscription.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding for layout_subscription (the premium screen); SubscriptionFragment looks the views up itself. */
public final class SubscriptionBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView btnExit;

    @NonNull
    public final AppCompatImageView btnInfo;

    @NonNull
    public final AppCompatButton btnSubscribe;

    @NonNull
    public final HorizontalScrollView hsPackages;

    @NonNull
    public final ConstraintLayout layoutLifetime;

    @NonNull
    public final ConstraintLayout layoutMonthly;

    @NonNull
    public final ConstraintLayout layoutYearly;

    @NonNull
    public final PlanItemBinding lifetime;

    @NonNull
    public final PlanItemBinding monthly;

    @NonNull
    public final TextView tvPrivacyPolicy1;

    @NonNull
    public final TextView tvPrivacyPolicy11;

    @NonNull
    public final TextView tvSubDetail;

    @NonNull
    public final View viewOne;

    @NonNull
    public final View viewTwo;

    @NonNull
    public final PlanItemBinding yearly;

    public SubscriptionBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView btnExit,
            @NonNull AppCompatImageView btnInfo, @NonNull AppCompatButton btnSubscribe, @NonNull HorizontalScrollView hsPackages,
            @NonNull ConstraintLayout layoutLifetime, @NonNull ConstraintLayout layoutMonthly,
            @NonNull ConstraintLayout layoutYearly, @NonNull PlanItemBinding lifetime, @NonNull PlanItemBinding monthly,
            @NonNull TextView tvPrivacyPolicy1, @NonNull TextView tvPrivacyPolicy11, @NonNull TextView tvSubDetail,
            @NonNull View viewOne, @NonNull View viewTwo, @NonNull PlanItemBinding yearly) {
        this.root = root;
        this.btnExit = btnExit;
        this.btnInfo = btnInfo;
        this.btnSubscribe = btnSubscribe;
        this.hsPackages = hsPackages;
        this.layoutLifetime = layoutLifetime;
        this.layoutMonthly = layoutMonthly;
        this.layoutYearly = layoutYearly;
        this.lifetime = lifetime;
        this.monthly = monthly;
        this.tvPrivacyPolicy1 = tvPrivacyPolicy1;
        this.tvPrivacyPolicy11 = tvPrivacyPolicy11;
        this.tvSubDetail = tvSubDetail;
        this.viewOne = viewOne;
        this.viewTwo = viewTwo;
        this.yearly = yearly;
    }
}
