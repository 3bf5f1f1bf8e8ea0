package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holder filled only through the constructor. The root layout is accepted but not stored, so
 * callers needing the root must keep their own reference.
 */
public final class ShimmerListBinding
{
  @NonNull
  public final FrameLayout container;
  
  @NonNull
  public final ImageView icon;
  
  @NonNull
  public final RecyclerView list;
  
  @NonNull
  public final View placeholder;
  
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;
  
  public ShimmerListBinding(@NonNull ConstraintLayout rootLayout, @NonNull View placeholder, @NonNull ImageView icon, @NonNull FrameLayout container, @NonNull RecyclerView list, @NonNull ShimmerFrameLayout shimmerLayout)
  {
    this.placeholder = placeholder;
    this.icon = icon;
    this.container = container;
    this.list = list;
    this.shimmerLayout = shimmerLayout;
  }
}
