package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a tab strip and its pager. The root view is not stored, so it cannot be obtained from this
 * object.
 */
public final class ViewPagerTabsBinding {

  @NonNull
  public final View marksbg;

  @NonNull
  public final ImageView next;

  /**
   * tabContainer is the ViewPager2 pager itself.
   */
  @NonNull
  public final ViewPager2 tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  // The root view is accepted but not kept.
  public ViewPagerTabsBinding(@NonNull ConstraintLayout rootView, @NonNull View marksbg,
      @NonNull ImageView next, @NonNull ViewPager2 tabContainer, @NonNull TabLayout tabLayout) {
    this.marksbg = marksbg;
    this.next = next;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
  }
}
