/*
 * Inflates the search screen and gives its views typed, non-null names. inflate creates the tree
 * without attaching it, adds it to parent only when asked, and resolves ten children through
 * MainMotionBinding.req into the final fields. It then copies eight of them into mutable alias
 * fields and looks up two more views that have no final counterpart. The alias fields are set only
 * by inflate, so a binding built by calling the constructor directly leaves them null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.applocker.applock.apps.lock.fingerprint.locker.R;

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

    // Names the search screen reads (layout fragment_search): searchView is searchInput,
    // recyclerView is resultsList, searchCloseBtn is clearButton, backBtn is backButton,
    // emptyLayoutTitle is emptyText, bannerContainer is adContainer, shimer is shimmerLayout and
    // progressBar is loadingProgress.
    @NonNull public EditText searchView;
    @NonNull public RecyclerView recyclerView;
    @NonNull public ImageView searchCloseBtn;
    @NonNull public ImageView backBtn;
    @NonNull public TextView emptyLayoutTitle;
    @NonNull public FrameLayout bannerContainer;
    @NonNull public ShimmerFrameLayout shimer;
    @NonNull public ProgressBar progressBar;
    /**
     * emptyLayout and bannerRl have no final twin; inflate sets them after the constructor has
     * run.
     */
    @NonNull public View emptyLayout;
    @NonNull public View bannerRl;

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards makes the call return
        // the layout's own root; passing true would return parent instead.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException. The root is added before any lookup, so if a lookup later fails it
        // stays in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Arguments must follow the constructor order: R.id.backBtn fills backButton,
        // R.id.emptyLayoutTitle fills emptyText, R.id.searchView fills searchInput, and so on.
        SearchBinding b = new SearchBinding((ConstraintLayout) root,
                MainMotionBinding.req(R.id.backBtn, root), MainMotionBinding.req(R.id.bannerContainer, root),
                MainMotionBinding.req(R.id.searchBar, root), MainMotionBinding.req(R.id.filterLayout, root),
                MainMotionBinding.req(R.id.emptyLayoutTitle, root), MainMotionBinding.req(R.id.progressBar, root),
                MainMotionBinding.req(R.id.recyclerView, root), MainMotionBinding.req(R.id.searchCloseBtn, root),
                MainMotionBinding.req(R.id.searchView, root), MainMotionBinding.req(R.id.shimer, root));
        // Each alias is copied from its final field, so both names refer to one view object.
        b.searchView = b.searchInput;
        b.recyclerView = b.resultsList;
        b.searchCloseBtn = b.clearButton;
        b.backBtn = b.backButton;
        b.emptyLayoutTitle = b.emptyText;
        b.bannerContainer = b.adContainer;
        b.shimer = b.shimmerLayout;
        b.progressBar = b.loadingProgress;
        // These two lookups run last, so a missing emptyLayout is reported only after the ten
        // earlier children were found.
        b.emptyLayout = MainMotionBinding.req(R.id.emptyLayout, root);
        b.bannerRl = MainMotionBinding.req(R.id.bannerRl, root);
        return b;
    }
}
