package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import views.ViewFinder;

/**
 * Views of fragment_lock_themes (lock themes screen). applyTheme and btnApply are the same view.
 */
public final class CyteNixBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final View adline;
  @NonNull public final IncludedLayoutBinding layoutShimmerBanner;
  @NonNull public final ShimmerFrameLayout shimer;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final ConstraintLayout pinBtn;
  @NonNull public final ConstraintLayout patternBtn;
  @NonNull public final ImageView pinIcon;
  @NonNull public final ImageView patternIcon;
  @NonNull public final TextView pinLabel;
  @NonNull public final TextView patternLabel;
  @NonNull public final View pinIndicator;
  @NonNull public final View patternIndicator;
  @NonNull public final TextView applyTheme;
  @NonNull public final TextView btnApply;
  @NonNull public final ImageView backBtn;
  @NonNull public final ViewPager2 viewPager;

  private CyteNixBinding(@NonNull View view) {
    root = (ConstraintLayout) view;
    adline = require(R.id.adline, view);
    layoutShimmerBanner = IncludedLayoutBinding.bind(require(R.id.layoutShimmerBanner, view));
    shimer = require(R.id.shimer, view);
    adContainer = require(R.id.adContainer, view);
    pinBtn = require(R.id.pinBtn, view);
    patternBtn = require(R.id.patternBtn, view);
    pinIcon = require(R.id.pinIcon, view);
    patternIcon = require(R.id.patternIcon, view);
    pinLabel = require(R.id.pinLabel, view);
    patternLabel = require(R.id.patternLabel, view);
    pinIndicator = require(R.id.pinIndicator, view);
    patternIndicator = require(R.id.patternIndicator, view);
    applyTheme = require(R.id.applyTheme, view);
    btnApply = applyTheme;
    backBtn = require(R.id.backBtn, view);
    viewPager = require(R.id.viewPager, view);
  }

  @NonNull
  public static CyteNixBinding bind(@NonNull View view) {
    return new CyteNixBinding(view);
  }

  @SuppressWarnings("unchecked")
  static <T extends View> T require(int id, View root) {
    View found = ViewFinder.find(id, root);
    if (found == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return (T) found;
  }
}
