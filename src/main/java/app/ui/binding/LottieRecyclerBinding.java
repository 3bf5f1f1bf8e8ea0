package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holder for a list layout with a Lottie animation view. Every view is passed in and stored as
 * given.
 */
public final class LottieRecyclerBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * relativeLayout is typed as an ImageView, so it has no RelativeLayout methods.
   */
  @NonNull
  public final ImageView relativeLayout;

  public LottieRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayoutCompat linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull ImageView relativeLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
  }
}
