package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

/** Views of fragment_lock_animations (lock animations screen). */
public final class FragmentLockAnimationsBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageView animScreen;
  @NonNull public final TextView applyBtn;
  @NonNull public final ImageView backBtn;
  @NonNull public final RecyclerView recyclerView;

  private FragmentLockAnimationsBinding(@NonNull View view) {
    root = (ConstraintLayout) view;
    animScreen = CyteNixBinding.require(R.id.animScreen, view);
    applyBtn = CyteNixBinding.require(R.id.applyBtn, view);
    backBtn = CyteNixBinding.require(R.id.backBtn, view);
    recyclerView = CyteNixBinding.require(R.id.recyclerView, view);
  }

  @NonNull
  public static FragmentLockAnimationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_lock_animations, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(view);
    }
    return new FragmentLockAnimationsBinding(view);
  }
}
