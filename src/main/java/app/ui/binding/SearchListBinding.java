package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a search list layout. Unlike some bindings here, it keeps its root view.
 */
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

  /**
   * relativeNo is typed as a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout relativeNo;

  @NonNull
  public final ImageView searchclose;

  @NonNull
  public final ImageView searchenabled;

  /**
   * searchview is a RelativeLayout, not a platform SearchView.
   */
  @NonNull
  public final RelativeLayout searchview;

  @NonNull
  public final EditText txtSearch;

  /**
   * Stores the arguments unchanged. No argument is checked for null or for belonging to the same
   * layout.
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
}
