/*
 * Inflates fragment_app_screen_settings and gathers its search bar, list, count label, progress
 * bar and containers for the screen-control list. inflate finds eleven views with
 * MainMotionBinding.req, which throws at the first missing id. It builds the holder from them and
 * then copies them into the non-final alias fields that the list screen reads. The aliases are
 * filled only by inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

public final class SearchListBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View edittextBg;

  @NonNull
  public final ImageView imgSearchApps;

  @NonNull
  public final LinearLayoutCompat linSearchApps;

  @NonNull
  public final TextView lockappLvCount;

  @NonNull
  public final ProgressBar lvLockAppsEventsProgressbar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ConstraintLayout relativeNo;

  @NonNull
  public final ImageView searchclose;

  @NonNull
  public final ImageView searchenabled;

  @NonNull
  public final RelativeLayout searchview;

  @NonNull
  public final EditText txtSearch;

  /**
   * Stores the given views only; every alias field below stays null when a holder is built with
   * this constructor alone.
   */
  public SearchListBinding(@NonNull ConstraintLayout rootView, @NonNull View edittextBg,
      @NonNull ImageView imgSearchApps, @NonNull LinearLayoutCompat linSearchApps,
      @NonNull TextView lockappLvCount, @NonNull ProgressBar lvLockAppsEventsProgressbar,
      @NonNull RecyclerView recyclerview, @NonNull ConstraintLayout relativeNo,
      @NonNull ImageView searchclose, @NonNull ImageView searchenabled,
      @NonNull RelativeLayout searchview, @NonNull EditText txtSearch) {
    this.rootView = rootView;
    this.edittextBg = edittextBg;
    this.imgSearchApps = imgSearchApps;
    this.linSearchApps = linSearchApps;
    this.lockappLvCount = lockappLvCount;
    this.lvLockAppsEventsProgressbar = lvLockAppsEventsProgressbar;
    this.recyclerview = recyclerview;
    this.relativeNo = relativeNo;
    this.searchclose = searchclose;
    this.searchenabled = searchenabled;
    this.searchview = searchview;
    this.txtSearch = txtSearch;
  }

  // Names the screen-control list reads (layout fragment_app_screen_settings): root is rootView,
  // searchView is txtSearch, clearIcon is searchclose, searchIcon is searchenabled,
  // inputRelativeLayout is searchview, leftIcon is imgSearchApps, resultsRecycler is recyclerview,
  // toolbarContainer is relativeNo, titleText is lockappLvCount, emptyStateLayout is rootView and
  // loadingProgress is lvLockAppsEventsProgressbar.
  @NonNull public ConstraintLayout root;
  @NonNull public EditText searchView;
  @NonNull public ImageView clearIcon;
  @NonNull public ImageView searchIcon;
  @NonNull public RelativeLayout inputRelativeLayout;
  @NonNull public ImageView leftIcon;
  @NonNull public RecyclerView resultsRecycler;
  @NonNull public ConstraintLayout toolbarContainer;
  @NonNull public TextView titleText;
  @NonNull public ConstraintLayout emptyStateLayout;
  @NonNull public ProgressBar loadingProgress;

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding by hand keeps root equal to the inflated layout. parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_screen_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // req's type comes from each constructor parameter, so, for example, lin_search_apps must be a
    // LinearLayoutCompat. A view of another class throws ClassCastException at this call.
    SearchListBinding b = new SearchListBinding((ConstraintLayout) root,
        MainMotionBinding.req(R.id.edittext_bg, root), MainMotionBinding.req(R.id.img_search_apps, root),
        MainMotionBinding.req(R.id.lin_search_apps, root), MainMotionBinding.req(R.id.lockapp_lv_count, root),
        MainMotionBinding.req(R.id.lv_lock_apps_events_progressbar, root),
        MainMotionBinding.req(R.id.recyclerview, root), MainMotionBinding.req(R.id.relative_no, root),
        MainMotionBinding.req(R.id.searchclose, root), MainMotionBinding.req(R.id.searchenabled, root),
        MainMotionBinding.req(R.id.searchview, root), MainMotionBinding.req(R.id.txt_search, root));
    // The aliases must be filled before returning, because the list screen reads them in place of
    // the field names above.
    b.root = b.rootView;
    b.searchView = b.txtSearch;
    b.clearIcon = b.searchclose;
    b.searchIcon = b.searchenabled;
    b.inputRelativeLayout = b.searchview;
    b.leftIcon = b.imgSearchApps;
    b.resultsRecycler = b.recyclerview;
    b.toolbarContainer = b.relativeNo;
    b.titleText = b.lockappLvCount;
    // emptyStateLayout is the same object as root, so a visibility change made through it applies
    // to the whole screen, list included.
    b.emptyStateLayout = b.rootView;
    b.loadingProgress = b.lvLockAppsEventsProgressbar;
    return b;
  }
}
