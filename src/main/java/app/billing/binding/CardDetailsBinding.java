package app.billing.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

/** View binding for layout_details_dialog (the subscription details card); SubscriptionDetailsDialog looks the views up. */
public final class CardDetailsBinding {

    @NonNull
    public final CardView root;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvPositive;

    public CardDetailsBinding(@NonNull CardView root, @NonNull AppCompatTextView tvDescription,
            @NonNull AppCompatTextView tvPositive) {
        this.root = root;
        this.tvDescription = tvDescription;
        this.tvPositive = tvPositive;
    }
}
