package com.applocker.applock.apps.lock.fingerprint.locker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.example.applocker.ui.locker.utils.patternLockView.PatternLockView;
import com.example.applocker.ui.locker.utils.pinlockView.PinLockView2;

import views.ViewFinder;

/** Views of fragment_pattern_pin, the create/change lock screen. */
public final class FragmentPatternPinBinding {

  @NonNull public final ConstraintLayout root;
  @NonNull public final ConstraintLayout wrapper;
  @NonNull public final PinLockView2 pinLockView;
  @NonNull public final PatternLockView patternLockView;
  @NonNull public final TextView pinStatusText;
  @NonNull public final TextView textPassType;
  @NonNull public final ConstraintLayout dotsContainer;
  @NonNull public final View dot1;
  @NonNull public final View dot2;
  @NonNull public final View dot3;
  @NonNull public final View dot4;
  @NonNull public final ImageView bgImage;
  @NonNull public final FrameLayout bottomLayout;

  private FragmentPatternPinBinding(@NonNull ConstraintLayout root) {
    this.root = root;
    wrapper = (ConstraintLayout) ViewFinder.requireViewById(R.id.wrapper, root);
    pinLockView = (PinLockView2) ViewFinder.requireViewById(R.id.pin_lock_view, root);
    patternLockView = (PatternLockView) ViewFinder.requireViewById(R.id.pattern_lock_view, root);
    pinStatusText = (TextView) ViewFinder.requireViewById(R.id.pin_status_text, root);
    textPassType = (TextView) ViewFinder.requireViewById(R.id.textPassType, root);
    dotsContainer = (ConstraintLayout) ViewFinder.requireViewById(R.id.dots_container, root);
    dot1 = ViewFinder.requireViewById(R.id.dot1, root);
    dot2 = ViewFinder.requireViewById(R.id.dot2, root);
    dot3 = ViewFinder.requireViewById(R.id.dot3, root);
    dot4 = ViewFinder.requireViewById(R.id.dot4, root);
    bgImage = (ImageView) ViewFinder.requireViewById(R.id.bgImage, root);
    bottomLayout = (FrameLayout) ViewFinder.requireViewById(R.id.bottomLayout, root);
  }

  @NonNull
  public static FragmentPatternPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pattern_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentPatternPinBinding((ConstraintLayout) root);
  }
}
