package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;

/** Binding of layout_shimmer_banner, the grey placeholder card shown while a banner loads. */
public final class IncludedLayoutBinding {
    @NonNull
    public final View root;

    @NonNull
    public final CardView cardBgBanner;

    public IncludedLayoutBinding(@NonNull View root, @NonNull CardView cardBgBanner) {
        this.root = root;
        this.cardBgBanner = cardBgBanner;
    }

    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        CardView cardBgBanner = ViewFinder.findChildViewById(R.id.cardBgBanner, rootView);
        if (cardBgBanner == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.cardBgBanner)));
        }
        return new IncludedLayoutBinding(rootView, cardBgBanner);
    }
}
