/*
 * Holds eighteen views and one nested native ad holder for a list screen with a carousel, a
 * language row and loading states. It has no inflate or bind, so whoever constructs it must
 * already have found each view. The constructor copies each parameter into the field of the same
 * name, except the root, which has no field. The order of the many same-typed parameters, such as
 * the TextViews and RelativeLayouts, is the only thing tying each view to its field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerRecyclerBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout bottomloading;

  /**
   * bottomnative is a nested holder, not a view; the ad views are reached through its own fields.
   */
  @NonNull
  public final NativeAdViewBinding bottomnative;

  @NonNull
  public final TextView carouseltxt;

  /**
   * carouselview0 to carouselview2 are three separately stored RelativeLayouts, apart from the
   * carouselview RecyclerView. No array groups them, so code choosing one by number has to pick
   * the field itself.
   */
  @NonNull
  public final RelativeLayout carouselview0;

  @NonNull
  public final RelativeLayout carouselview1;

  @NonNull
  public final RelativeLayout carouselview2;

  @NonNull
  public final ConstraintLayout cllanguage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView carouselview;

  @NonNull
  public final RecyclerView mainrecynative;

  @NonNull
  public final ShimmerFrameLayout nativeShimmer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ProgressBar loadingProgress;

  // The root view is accepted but not kept.
  public ShimmerRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull View bottomView, @NonNull ImageView iconImage,
      @NonNull AppCompatRadioButton radioButton, @NonNull TextView descriptionText,
      @NonNull TextView detailText, @NonNull LinearLayout bottomloading,
      @NonNull NativeAdViewBinding bottomnative, @NonNull TextView carouseltxt,
      @NonNull RelativeLayout carouselview0, @NonNull RelativeLayout carouselview1,
      @NonNull RelativeLayout carouselview2, @NonNull ConstraintLayout cllanguage,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView carouselview,
      @NonNull RecyclerView mainrecynative, @NonNull ShimmerFrameLayout nativeShimmer,
      @NonNull View dividerView, @NonNull ProgressBar loadingProgress) {
    // Every field is final and set exactly once here. Since the root parameter has no field, code
    // that needs the layout root must keep its own reference.
    this.titleText = titleText;
    this.bottomView = bottomView;
    this.iconImage = iconImage;
    this.radioButton = radioButton;
    this.descriptionText = descriptionText;
    this.detailText = detailText;
    this.bottomloading = bottomloading;
    this.bottomnative = bottomnative;
    this.carouseltxt = carouseltxt;
    this.carouselview0 = carouselview0;
    this.carouselview1 = carouselview1;
    this.carouselview2 = carouselview2;
    this.cllanguage = cllanguage;
    this.contentLayout = contentLayout;
    this.carouselview = carouselview;
    this.mainrecynative = mainrecynative;
    this.nativeShimmer = nativeShimmer;
    this.dividerView = dividerView;
    this.loadingProgress = loadingProgress;
  }
}
