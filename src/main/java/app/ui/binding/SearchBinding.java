package app.ui.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the search screen views. This class has no inflate or bind, so views arrive already found
 * and are stored exactly as given.
 */
public final class SearchBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RelativeLayout searchBar;

    @NonNull
    public final LinearLayoutCompat filterLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final RecyclerView resultsList;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * backButton and clearButton are both ImageViews, and argument position alone tells them
     * apart. The other types are unique here, so a swap of those would not compile.
     */
    public SearchBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
            @NonNull FrameLayout adContainer, @NonNull RelativeLayout searchBar,
            @NonNull LinearLayoutCompat filterLayout, @NonNull TextView emptyText,
            @NonNull ProgressBar loadingProgress, @NonNull RecyclerView resultsList,
            @NonNull ImageView clearButton, @NonNull EditText searchInput,
            @NonNull ShimmerFrameLayout shimmerLayout) {
       this.root = root;
       this.backButton = backButton;
       this.adContainer = adContainer;
       this.searchBar = searchBar;
       this.filterLayout = filterLayout;
       this.emptyText = emptyText;
       this.loadingProgress = loadingProgress;
       this.resultsList = resultsList;
       this.clearButton = clearButton;
       this.searchInput = searchInput;
       this.shimmerLayout = shimmerLayout;
    }
}
