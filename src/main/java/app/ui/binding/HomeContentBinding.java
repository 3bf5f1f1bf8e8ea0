/*
 * Holds the views of home_content and builds the holder either by inflating that layout or by
 * binding an existing root. bind looks up fourteen ids held in one array and throws at the first
 * missing one. It then casts each found view by its array position and binds the
 * genericAudibleView and header views as nested holders before the constructor runs. The
 * constructor stores every view under its field name and again under one or two aliases. It also
 * binds the shimmer's placeholder card from the shimmer view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import views.ViewFinder;

/**
 * Holder for the home content layout (home_content, the audible alert screen). dontAsk and header
 * are nested bindings, not views. The screen's code reads the views under the names after the
 * constructor's fields, each the same view.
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

  @NonNull
  public final FrameLayout bottomloading;

  @NonNull
  public final GenericSwitchItemBinding dontAsk;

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
    // Some aliases share one view. progressBarLayout and loadingView are both bottomlanguage, and
    // unlockLimitBtn and thirdConstraint are both homeCtl, so a visibility change made through one
    // name shows through the other.
    this.root = rootView;
    this.card = bottomView;
    this.backBtn = bottomguide;
    this.progressBarLayout = bottomlanguage;
    this.loadingView = bottomlanguage;
    this.frameContainer = bottomloading;
    // genericAudibleView and includedItem are the same nested holder object, not two separate
    // bindings of the row.
    this.genericAudibleView = dontAsk;
    this.includedItem = dontAsk;
    this.unlockLimitBtn = homeCtl;
    this.thirdConstraint = homeCtl;
    this.selectAlarmBtn = homeCtl1;
    this.selectedAudio = homeLockTyoeTitle;
    this.titleText = homeLockTyoeTitle;
    this.shimer = homeShimmer;
    // The placeholder card is bound here from homeShimmer rather than in bind, so every
    // constructor call, not only bind, performs this lookup.
    this.layoutShimmerBanner = IncludedLayoutBinding.bind(homeShimmer);
    this.unlockLimitText = homeViewDesc;
    this.descriptionText = homeViewDesc;
    this.unlockLimitCount = homeViewdesc1;
    this.subtitleText = homeViewdesc1;
  }

  @NonNull public final ConstraintLayout root;
  @NonNull public final View card;
  @NonNull public final ImageView backBtn;
  @NonNull public final RelativeLayout progressBarLayout;
  @NonNull public final RelativeLayout loadingView;
  @NonNull public final FrameLayout frameContainer;
  @NonNull public final GenericSwitchItemBinding genericAudibleView;
  @NonNull public final GenericSwitchItemBinding includedItem;
  @NonNull public final ConstraintLayout unlockLimitBtn;
  @NonNull public final ConstraintLayout thirdConstraint;
  @NonNull public final ConstraintLayout selectAlarmBtn;
  @NonNull public final TextView selectedAudio;
  @NonNull public final TextView titleText;
  @NonNull public final ShimmerFrameLayout shimer;
  @NonNull public final TextView unlockLimitText;
  @NonNull public final TextView descriptionText;
  @NonNull public final TextView unlockLimitCount;
  @NonNull public final TextView subtitleText;
  /** The placeholder card inside the shimmer, shown while the banner loads. */
  @NonNull public final IncludedLayoutBinding layoutShimmerBanner;

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand afterwards means the value
    // passed to bind is always the inflated layout, never parent. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeContentBinding bind(@NonNull View rootView) {
    // The order of this array is the contract with the constructor call below: index i feeds
    // constructor parameter i + 1. For example, index 4 (genericAudibleView) goes to
    // GenericSwitchItemBinding.bind, and index 11 (containerHomeBanner) becomes homeView.
    // Inserting an id shifts every later index.
    int[] ids = {R.id.card, R.id.backBtn, R.id.progressBarLayout, R.id.frameContainer,
        R.id.genericAudibleView, R.id.header, R.id.homeBottomLine, R.id.unlockLimitBtn,
        R.id.selectAlarmBtn, R.id.selectedAudio, R.id.shimer, R.id.containerHomeBanner,
        R.id.unlockLimitText, R.id.unlockLimitCount};
    View[] views = new View[ids.length];
    // Fails fast: the first null throws with that id's resource name, and the ids after it are not
    // looked up.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewFinder.findChildViewById(ids[i], rootView);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // rootView itself is cast to ConstraintLayout, and each array entry to its parameter type. A
    // view of another class throws ClassCastException before the holder exists.
    return new HomeContentBinding((ConstraintLayout) rootView, views[0],
        (ImageView) views[1], (RelativeLayout) views[2], (FrameLayout) views[3],
        GenericSwitchItemBinding.bind(views[4]), NativeAdContentBinding.bind(views[5]), views[6],
        (ConstraintLayout) views[7], (ConstraintLayout) views[8], (TextView) views[9],
        (ShimmerFrameLayout) views[10], (ConstraintLayout) views[11], (TextView) views[12],
        (TextView) views[13]);
  }
}
