/*
 * Inflates lottie_recycler and gathers its views for the unlocked-apps tab. inflate finds each
 * view with MainMotionBinding.req, which throws naming the first missing id, and builds the holder
 * from four of them. It then fills the non-final alias fields and two further views on the
 * returned object. Those fields are set only in inflate, so a holder made with the constructor
 * alone leaves them null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LottieRecyclerBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayoutCompat linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView relativeLayout;

  public LottieRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayoutCompat linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull ImageView relativeLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
  }

  // Names the unlocked-apps tab reads (layout lottie_recycler): root is rootView,
  // recyclerViewRecommended is recyclerView, scrollUpBtn is relativeLayout and frameBottom (the
  // empty state) is linearLayout.
  @NonNull public ConstraintLayout root;
  @NonNull public RecyclerView recyclerViewRecommended;
  @NonNull public ImageView scrollUpBtn;
  @NonNull public View relativeContainer;
  @NonNull public LinearLayoutCompat frameBottom;
  @NonNull public ShimmerFrameLayout frameTop;

  @NonNull
  public static LottieRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the view by hand keeps the root passed to the lookups equal
    // to the inflated layout. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.lottie_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Positional mapping: frameBottom becomes linearLayout and scrollUpBtn, an ImageView, becomes
    // relativeLayout.
    LottieRecyclerBinding binding = new LottieRecyclerBinding((ConstraintLayout) root,
        MainMotionBinding.req(R.id.animationView, root), MainMotionBinding.req(R.id.frameBottom, root),
        MainMotionBinding.req(R.id.recyclerViewRecommended, root), MainMotionBinding.req(R.id.scrollUpBtn, root));
    // The aliases are copied after construction because they are not final constructor fields.
    // They must be set before the return, since callers read them straight away.
    binding.root = binding.rootView;
    binding.recyclerViewRecommended = binding.recyclerView;
    binding.scrollUpBtn = binding.relativeLayout;
    binding.frameBottom = binding.linearLayout;
    // These two views have no constructor parameter and are looked up last. If one is missing, the
    // throw happens after the view was already added to parent when attachToParent was true.
    binding.relativeContainer = MainMotionBinding.req(R.id.relativeContainer, root);
    binding.frameTop = MainMotionBinding.req(R.id.frameTop, root);
    return binding;
  }
}
