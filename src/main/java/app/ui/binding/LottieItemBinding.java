/*
 * Holds an animation, a container, an image and a nested switch row. It has no inflate or bind of
 * its own, so whoever constructs it must already have found each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieItemBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View ctl;

  @NonNull
  public final ImageView ivCLGeneric;

  @NonNull
  public final GenericSwitchItemBinding newFeatureSwitch;

  public LottieItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View ctl,
      @NonNull ImageView ivCLGeneric, @NonNull GenericSwitchItemBinding newFeatureSwitch) {
    this.rootView = rootView;
    this.animationView = animationView;
    // ctl is typed as a plain View, so any view can be stored here; code that needs a layout type
    // has to cast it.
    this.ctl = ctl;
    this.ivCLGeneric = ivCLGeneric;
    this.newFeatureSwitch = newFeatureSwitch;
  }
}
