package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holder for the home content layout. dontAsk and header are nested bindings, not views.
 */
public final class HomeContentBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView bottomguide;

  @NonNull
  public final RelativeLayout bottomlanguage;

  /**
   * bottomloading here is a FrameLayout. In ShimmerRecyclerBinding the same name is a
   * LinearLayout.
   */
  @NonNull
  public final FrameLayout bottomloading;

  /**
   * The switch row's views are reached through this field, as in dontAsk.scGenericSwitch.
   */
  @NonNull
  public final GenericSwitchItemBinding dontAsk;

  /**
   * header is a nested binding for an included ad layout.
   */
  @NonNull
  public final NativeAdContentBinding header;

  @NonNull
  public final View homeBottomLine;

  @NonNull
  public final ConstraintLayout homeCtl;

  @NonNull
  public final ConstraintLayout homeCtl1;

  @NonNull
  public final TextView homeLockTyoeTitle;

  @NonNull
  public final ShimmerFrameLayout homeShimmer;

  @NonNull
  public final ConstraintLayout homeView;

  @NonNull
  public final TextView homeViewDesc;

  @NonNull
  public final TextView homeViewdesc1;

  /**
   * Stores the arguments unchanged. Several ConstraintLayout and TextView arguments are adjacent,
   * so their order must match the fields.
   */
  public HomeContentBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull ImageView bottomguide, @NonNull RelativeLayout bottomlanguage,
      @NonNull FrameLayout bottomloading, @NonNull GenericSwitchItemBinding dontAsk,
      @NonNull NativeAdContentBinding header, @NonNull View homeBottomLine,
      @NonNull ConstraintLayout homeCtl, @NonNull ConstraintLayout homeCtl1,
      @NonNull TextView homeLockTyoeTitle, @NonNull ShimmerFrameLayout homeShimmer,
      @NonNull ConstraintLayout homeView, @NonNull TextView homeViewDesc,
      @NonNull TextView homeViewdesc1) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.bottomguide = bottomguide;
    this.bottomlanguage = bottomlanguage;
    this.bottomloading = bottomloading;
    this.dontAsk = dontAsk;
    this.header = header;
    this.homeBottomLine = homeBottomLine;
    this.homeCtl = homeCtl;
    this.homeCtl1 = homeCtl1;
    this.homeLockTyoeTitle = homeLockTyoeTitle;
    this.homeShimmer = homeShimmer;
    this.homeView = homeView;
    this.homeViewDesc = homeViewDesc;
    this.homeViewdesc1 = homeViewdesc1;
  }
}
