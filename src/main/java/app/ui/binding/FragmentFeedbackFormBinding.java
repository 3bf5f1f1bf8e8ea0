package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

/** Views of fragment_google_form (feedback form). describe and feedbackInput are the same field. */
public final class FragmentFeedbackFormBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final EditText describe;
  @NonNull public final EditText feedbackInput;
  @NonNull public final RecyclerView rvOptions;
  @NonNull public final TextView submitBtn;
  @NonNull public final ImageView backBtn;
  @NonNull public final FrameLayout progressLayout;
  @NonNull public final LinearLayout toastLayout;

  private FragmentFeedbackFormBinding(@NonNull View view) {
    root = (ConstraintLayout) view;
    describe = CyteNixBinding.require(R.id.describe, view);
    feedbackInput = describe;
    rvOptions = CyteNixBinding.require(R.id.rvOptions, view);
    submitBtn = CyteNixBinding.require(R.id.submitBtn, view);
    backBtn = CyteNixBinding.require(R.id.backBtn, view);
    progressLayout = CyteNixBinding.require(R.id.progressLayout, view);
    toastLayout = CyteNixBinding.require(R.id.toastLayout, view);
  }

  @NonNull
  public static FragmentFeedbackFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_google_form, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(view);
    }
    return new FragmentFeedbackFormBinding(view);
  }
}
