/*
 * Binds an already-inflated tree into a placeholder, an icon, a FrameLayout container, a
 * RecyclerView and a shimmer layout, looking each one up by id under the given root.
 */
package app.ui.binding;

import android.view.View;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import views.ViewFinder;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding
{
  @NonNull
  public final FrameLayout container;

  /** The same view as container: the banner is added here and removed from there. */
  @NonNull
  public final FrameLayout bannerContainer;
  
  @NonNull
  public final ImageView icon;
  
  @NonNull
  public final RecyclerView list;
  
  /**
   * placeholder is held as a plain View, so any element type under that id fits.
   */
  @NonNull
  public final View placeholder;
  
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;
  
  public ShimmerListBinding(@NonNull ConstraintLayout rootLayout, @NonNull View placeholder, @NonNull ImageView icon, @NonNull FrameLayout container, @NonNull RecyclerView list, @NonNull ShimmerFrameLayout shimmerLayout)
  {
    this.placeholder = placeholder;
    this.icon = icon;
    this.container = container;
    this.bannerContainer = container;
    this.list = list;
    this.shimmerLayout = shimmerLayout;
  }

  /** Binds language_selection. */
  @NonNull
  public static ShimmerListBinding bind(@NonNull View root)
  {
    // Arguments are evaluated left to right, so the root is cast to ConstraintLayout before any
    // child is looked up, and a root of another type fails with ClassCastException first. The
    // children are then fetched in argument order, starting with placeholder.
    return new ShimmerListBinding((ConstraintLayout) root,
        ViewFinder.requireViewById(R.id.placeholder, root),
        (ImageView) ViewFinder.requireViewById(R.id.icon, root),
        (FrameLayout) ViewFinder.requireViewById(R.id.container, root),
        (RecyclerView) ViewFinder.requireViewById(R.id.list, root),
        (ShimmerFrameLayout) ViewFinder.requireViewById(R.id.shimmerLayout, root));
  }
}
