package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a list with an empty-state layout. The root view is not stored.
 */
public final class IncludedRecyclerBinding {

  /**
   * emptyContainer is a nested binding for the included empty-state layout.
   */
  @NonNull
  public final EmptyMediaBinding emptyContainer;

  @NonNull
  public final ImageView ivEmptyNotes;

  @NonNull
  public final RecyclerView recyclerview;

  // The root view is accepted but not kept.
  public IncludedRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyMediaBinding emptyContainer, @NonNull ImageView ivEmptyNotes,
      @NonNull RecyclerView recyclerview) {
    this.emptyContainer = emptyContainer;
    this.ivEmptyNotes = ivEmptyNotes;
    this.recyclerview = recyclerview;
  }
}
