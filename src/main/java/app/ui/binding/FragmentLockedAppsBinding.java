package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding for fragment_locked_apps, the locked-apps tab. recyclerView and appList are the
 * same list view.
 */
public final class FragmentLockedAppsBinding {
  @NonNull public final FrameLayout root;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final RecyclerView appList;
  @NonNull public final View emptyLayout;
  @NonNull public final LottieAnimationView anim;
  @NonNull public final ImageView scrollUpBtn;
  @NonNull public final ShimmerFrameLayout shimmerLayout;

  private FragmentLockedAppsBinding(@NonNull FrameLayout root) {
    this.root = root;
    this.recyclerView = MainMotionBinding.req(R.id.appList, root);
    this.appList = recyclerView;
    this.emptyLayout = MainMotionBinding.req(R.id.emptyLayout, root);
    this.anim = MainMotionBinding.req(R.id.anim, root);
    this.scrollUpBtn = MainMotionBinding.req(R.id.scrollUpBtn, root);
    this.shimmerLayout = MainMotionBinding.req(R.id.shimmerLayout, root);
  }

  @NonNull
  public static FragmentLockedAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_locked_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentLockedAppsBinding((FrameLayout) root);
  }
}
