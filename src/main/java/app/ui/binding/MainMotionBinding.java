package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holder for the main screen, whose root is a MotionLayout. It also holds a second, nested
 * MotionLayout.
 */
public final class MainMotionBinding {

  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * bottomNavContainer (a FrameLayout) and bottomNavcontainer (a RelativeLayout) differ only in
   * the case of one letter. They are distinct fields holding distinct views.
   */
  @NonNull
  public final FrameLayout bottomNavContainer;

  @NonNull
  public final RelativeLayout bottomNavcontainer;

  @NonNull
  public final ShimmerFrameLayout bottomShimmer;

  @NonNull
  public final LinearLayout bottomnavCreate;

  @NonNull
  public final LinearLayout bottomnavHome;

  @NonNull
  public final LinearLayout bottomnavNotes;

  @NonNull
  public final LinearLayout bottomnavPhoto;

  @NonNull
  public final LinearLayout bottomnavSettings;

  /**
   * innerMotionConstraint is a MotionLayout separate from rootView.
   */
  @NonNull
  public final MotionLayout innerMotionConstraint;

  /**
   * mainNative is a nested binding, not a View.
   */
  @NonNull
  public final NativeAdViewBinding mainNative;

  @NonNull
  public final ShimmerFrameLayout nativeAdShimmer;

  @NonNull
  public final ImageView nav1;

  @NonNull
  public final ProgressBar navbarAdLoadingProgressbar;

  @NonNull
  public final ImageView navbarLock;

  @NonNull
  public final ViewPager2 navbarPager2;

  @NonNull
  public final ImageView navbarStatus;

  @NonNull
  public final TextView notespageTitle;

  @NonNull
  public final ImageView notespageWhatsNew;

  @NonNull
  public final TabLayout profileTabLayout;

  @NonNull
  public final LinearLayout relativeNavigation;

  /**
   * Stores all 22 arguments unchanged. Many share a type, so swapping two LinearLayouts or
   * ImageViews would still compile and bind the wrong views.
   */
  public MainMotionBinding(@NonNull MotionLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull FrameLayout bottomNavContainer, @NonNull RelativeLayout bottomNavcontainer,
      @NonNull ShimmerFrameLayout bottomShimmer, @NonNull LinearLayout bottomnavCreate,
      @NonNull LinearLayout bottomnavHome, @NonNull LinearLayout bottomnavNotes,
      @NonNull LinearLayout bottomnavPhoto, @NonNull LinearLayout bottomnavSettings,
      @NonNull MotionLayout innerMotionConstraint, @NonNull NativeAdViewBinding mainNative,
      @NonNull ShimmerFrameLayout nativeAdShimmer, @NonNull ImageView nav1,
      @NonNull ProgressBar navbarAdLoadingProgressbar, @NonNull ImageView navbarLock,
      @NonNull ViewPager2 navbarPager2, @NonNull ImageView navbarStatus,
      @NonNull TextView notespageTitle, @NonNull ImageView notespageWhatsNew,
      @NonNull TabLayout profileTabLayout, @NonNull LinearLayout relativeNavigation) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bottomNavContainer = bottomNavContainer;
    this.bottomNavcontainer = bottomNavcontainer;
    this.bottomShimmer = bottomShimmer;
    this.bottomnavCreate = bottomnavCreate;
    this.bottomnavHome = bottomnavHome;
    this.bottomnavNotes = bottomnavNotes;
    this.bottomnavPhoto = bottomnavPhoto;
    this.bottomnavSettings = bottomnavSettings;
    this.innerMotionConstraint = innerMotionConstraint;
    this.mainNative = mainNative;
    this.nativeAdShimmer = nativeAdShimmer;
    this.nav1 = nav1;
    this.navbarAdLoadingProgressbar = navbarAdLoadingProgressbar;
    this.navbarLock = navbarLock;
    this.navbarPager2 = navbarPager2;
    this.navbarStatus = navbarStatus;
    this.notespageTitle = notespageTitle;
    this.notespageWhatsNew = notespageWhatsNew;
    this.profileTabLayout = profileTabLayout;
    this.relativeNavigation = relativeNavigation;
  }
}
