/*
 * Holds the empty-state row, the floating button and the list of fragment_videos, and binds them
 * from a root view in one call. bind looks up three ids under the root, binding the empty-state
 * one as a nested holder. The constructor stores each result under its generic name and again
 * under the videos tab's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

public final class IncludedRecyclerBinding {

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
    this.EmptyMedia = emptyContainer;
    this.floatingButton = ivEmptyNotes;
    this.rvDetail = recyclerview;
  }

  /** The videos tab's names for emptyContainer, ivEmptyNotes and recyclerview. */
  @NonNull
  public final EmptyMediaBinding EmptyMedia;

  @NonNull
  public final ImageView floatingButton;

  @NonNull
  public final RecyclerView rvDetail;

  /** Binds fragment_videos. */
  @NonNull
  public static IncludedRecyclerBinding bind(@NonNull View root) {
    // Java evaluates the arguments left to right, so the root is cast first and the EmptyMedia row
    // is bound before the button and the list are looked up.
    return new IncludedRecyclerBinding((ConstraintLayout) root,
        EmptyMediaBinding.bind(ViewFinder.requireViewById(R.id.EmptyMedia, root)),
        (ImageView) ViewFinder.requireViewById(R.id.floatingButton, root),
        (RecyclerView) ViewFinder.requireViewById(R.id.rvDetail, root));
  }
}
