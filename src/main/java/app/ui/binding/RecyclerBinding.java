/*
 * Holds a list screen's header binding, icon and RecyclerView, each under two names. headerInclude
 * and EmptyMedia, iconView and floatingButton, and recyclerView and rvDetail each refer to the
 * same object, so callers may read either name.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    @NonNull
    public final EmptyMediaBinding headerInclude;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * All six final fields are assigned here even though the alias fields are declared below,
     * which Java allows anywhere in the class body.
     */
    public RecyclerBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyMediaBinding headerInclude, @NonNull ImageView iconView,
            @NonNull RecyclerView recyclerView) {
       this.headerInclude = headerInclude;
       this.iconView = iconView;
       this.recyclerView = recyclerView;
       this.EmptyMedia = headerInclude;
       this.floatingButton = iconView;
       this.rvDetail = recyclerView;
    }

    /** The vault tabs' names for headerInclude, iconView and recyclerView (layout fragment_photos). */
    @NonNull
    public final EmptyMediaBinding EmptyMedia;

    @NonNull
    public final ImageView floatingButton;

    @NonNull
    public final RecyclerView rvDetail;
}
