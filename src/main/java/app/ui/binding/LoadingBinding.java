package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a loading screen. headerInclude is typed SearchLockAction, not View, so it is
 * reached as that object.
 */
public final class LoadingBinding {
    @NonNull
    public final ProgressBar progressBarI;

    @NonNull
    public final RelativeLayout loadingContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final SearchLockAction headerInclude;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ConstraintLayout actionLayout;

    /**
     * rootView, contentLayout, footerLayout and actionLayout are all ConstraintLayouts. Argument
     * position alone decides which field receives which view.
     */
    public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBarI,
            @NonNull RelativeLayout loadingContainer, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull SearchLockAction headerInclude,
            @NonNull TextView messageText, @NonNull ConstraintLayout footerLayout,
            @NonNull ConstraintLayout actionLayout) {
       this.progressBarI = progressBarI;
       this.loadingContainer = loadingContainer;
       this.contentLayout = contentLayout;
       this.titleText = titleText;
       this.headerInclude = headerInclude;
       this.messageText = messageText;
       this.footerLayout = footerLayout;
       this.actionLayout = actionLayout;
    }
}
