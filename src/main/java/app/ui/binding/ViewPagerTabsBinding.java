/*
 * Inflates fragment_vault with no parent and gathers its background view, next image, pager and
 * tab strip. inflate looks up the four ids and passes them with the root to the constructor. The
 * constructor stores each view under its field name and gives two of them a second name, so both
 * fields in each pair refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.google.android.material.tabs.TabLayout;

import views.ViewFinder;

/**
 * Holds a tab strip and its pager (fragment_vault).
 */
public final class ViewPagerTabsBinding {

  @NonNull
  public final ConstraintLayout root;

  /** The vault screen's names for tabContainer and next. */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View marksbg;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ViewPager2 tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  public ViewPagerTabsBinding(@NonNull ConstraintLayout rootView, @NonNull View marksbg,
      @NonNull ImageView next, @NonNull ViewPager2 tabContainer, @NonNull TabLayout tabLayout) {
    this.root = rootView;
    this.pager = tabContainer;
    this.imageView = next;
    this.marksbg = marksbg;
    this.next = next;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
  }

  /**
   * Returns the inflated layout root, which the caller adds to its own container because inflate
   * attaches it nowhere.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into LayoutParams until a
    // caller adds the view somewhere.
    View root = inflater.inflate(R.layout.fragment_vault, null, false);
    // The root must be a ConstraintLayout for this cast. The pager and the tab strip are looked up
    // separately, and nothing here links the two.
    return new ViewPagerTabsBinding((ConstraintLayout) root,
        ViewFinder.requireViewById(R.id.marksbg, root),
        (ImageView) ViewFinder.requireViewById(R.id.next, root),
        (ViewPager2) ViewFinder.requireViewById(R.id.tabContainer, root),
        (TabLayout) ViewFinder.requireViewById(R.id.tabLayout, root));
  }
}
