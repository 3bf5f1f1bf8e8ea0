/*
 * Inflates main_motion, the dashboard, and gathers its views; it also supplies the req lookup that
 * other holders in this package call. inflate hands the inflated MotionLayout to the private
 * constructor. That constructor finds each required view with req in declaration order and points
 * the older public fields that have a matching view at the same objects. It sets the older fields
 * without a view to null. The public constructor only stores what it is given. Because req throws
 * at the first missing id, inflate either returns a holder with every lookup done or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

public final class MainMotionBinding {

  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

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

  @NonNull
  public final MotionLayout innerMotionConstraint;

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
   * Stores only the given views. The non-final dashboard fields below, such as root, sViewpager
   * and bannerRl, stay null when a holder is built this way.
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

  // Views of the dashboard layout (main_motion). root and motionLayout are rootView; viewPager is
  // sViewpager; tblayout, bannerContainer, nativeShimmer, nativeLay and progressBar are the views
  // that profileTabLayout, adViewContainer, nativeAdShimmer, mainNative and
  // navbarAdLoadingProgressbar hold. The bottom-navigation and notes fields have no view in this
  // layout and stay null.
  @NonNull public MotionLayout root;
  @NonNull public MotionLayout motionLayout;
  @NonNull public ViewPager2 sViewpager;
  @NonNull public ViewPager2 viewPager;
  @NonNull public TabLayout tblayout;
  @NonNull public FrameLayout bannerContainer;
  @NonNull public View bannerRl;
  @NonNull public ShimmerFrameLayout bannerLoadingView;
  @NonNull public NativeAdViewBinding nativeLay;
  @NonNull public ShimmerFrameLayout nativeShimmer;
  @NonNull public ProgressBar progressBar;
  @NonNull public View premiumBtn;
  @NonNull public View enableService;
  @NonNull public View llKeepRunning;
  @NonNull public View linearOne;
  @NonNull public View redDot;
  @NonNull public View imageCenter;
  @NonNull public View imageClose;
  @NonNull public View imageLeft;
  @NonNull public View vaultBtn;
  @NonNull public View intruderBtn;
  @NonNull public View cyteNixBtn;
  @NonNull public View lockScreenAniamtion;
  @NonNull public View seeAllBtn;

  /**
   * Every final field must be assigned exactly once in a constructor, which is why the final
   * fields with no view in main_motion are explicitly set to null at the end.
   */
  private MainMotionBinding(@NonNull MotionLayout root) {
    this.rootView = root;
    this.root = root;
    this.motionLayout = root;
    // sViewpager is read on the following line, so its lookup must come first. The same holds for
    // tblayout, bannerContainer, nativeLay, nativeShimmer and progressBar before the lines that
    // copy them into the older fields.
    this.sViewpager = req(R.id.sViewpager, root);
    this.viewPager = sViewpager;
    this.navbarPager2 = sViewpager;
    this.tblayout = req(R.id.tblayout, root);
    this.profileTabLayout = tblayout;
    this.bannerContainer = req(R.id.bannerContainer, root);
    this.adViewContainer = bannerContainer;
    this.bannerRl = req(R.id.bannerRl, root);
    this.bannerLoadingView = req(R.id.bannerLoadingView, root);
    // nativeLay is found as a view and passed to NativeAdViewBinding.bind, so the nested ad layout
    // is bound during this constructor.
    this.nativeLay = NativeAdViewBinding.bind(req(R.id.nativeLay, root));
    this.mainNative = nativeLay;
    this.nativeShimmer = req(R.id.nativeShimmer, root);
    this.nativeAdShimmer = nativeShimmer;
    this.progressBar = req(R.id.progressBar, root);
    this.navbarAdLoadingProgressbar = progressBar;
    // These views have no older counterpart, but each is still required: any one that is absent
    // fails the whole inflate.
    this.premiumBtn = req(R.id.premiumBtn, root);
    this.enableService = req(R.id.enableService, root);
    this.llKeepRunning = req(R.id.llKeepRunning, root);
    this.linearOne = req(R.id.linearOne, root);
    this.redDot = req(R.id.redDot, root);
    this.imageCenter = req(R.id.imageCenter, root);
    this.imageClose = req(R.id.imageClose, root);
    this.imageLeft = req(R.id.imageLeft, root);
    this.vaultBtn = req(R.id.vaultBtn, root);
    this.intruderBtn = req(R.id.intruderBtn, root);
    this.cyteNixBtn = req(R.id.cyteNixBtn, root);
    this.lockScreenAniamtion = req(R.id.lockScreenAniamtion, root);
    this.seeAllBtn = req(R.id.seeAllBtn, root);
    this.bottomNavContainer = null;
    this.bottomNavcontainer = null;
    this.bottomShimmer = null;
    this.bottomnavCreate = null;
    this.bottomnavHome = null;
    this.bottomnavNotes = null;
    this.bottomnavPhoto = null;
    this.bottomnavSettings = null;
    this.innerMotionConstraint = null;
    this.nav1 = null;
    this.navbarLock = null;
    this.navbarStatus = null;
    this.notespageTitle = null;
    this.notespageWhatsNew = null;
    this.relativeNavigation = null;
  }

  /** Inflates main_motion, the dashboard screen. */
  @NonNull
  public static MainMotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps root equal to the inflated layout. parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout root must be a MotionLayout, or this cast throws ClassCastException before any
    // lookup runs.
    return new MainMotionBinding((MotionLayout) root);
  }

  /** The view with this id below root; a missing view fails the bind, naming the id. */
  @NonNull
  static <T extends View> T req(int id, @NonNull View root) {
    // T is inferred from the caller's target type, and under erasure the conversion is unchecked.
    // A view of the wrong class therefore throws ClassCastException where the result is used, not
    // inside this method.
    T view = ViewFinder.findChildViewById(id, root);
    if (view == null) {
      // The message is the fixed prefix followed by getResourceName's package:type/entry string
      // for the id that was not found.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
