package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holder for an edit layout with a text field and a nested switch row.
 */
public final class LottieEditBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final View lineview;

  /**
   * ivCLGeneric is an ImageView here. GenericSwitchItemBinding looks up iv_cl_generic as a
   * ConstraintLayout.
   */
  @NonNull
  public final ImageView ivCLGeneric;

  @NonNull
  public final ConstraintLayout ctl;

  @NonNull
  public final EditText customQuestionField;

  /**
   * hintShow is a nested GenericSwitchItemBinding. Its switch is hintShow.scGenericSwitch.
   */
  @NonNull
  public final GenericSwitchItemBinding hintShow;

  @NonNull
  public final View hintSwitchSep;

  @NonNull
  public final TextView customQsHint;

  @NonNull
  public final TextView customQuestion;

  @NonNull
  public final LottieAnimationView animationView;

  public LottieEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
      @NonNull View lineview, @NonNull ImageView ivCLGeneric, @NonNull ConstraintLayout ctl,
      @NonNull EditText customQuestionField, @NonNull GenericSwitchItemBinding hintShow,
      @NonNull View hintSwitchSep, @NonNull TextView customQsHint,
      @NonNull TextView customQuestion, @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.lineview = lineview;
    this.ivCLGeneric = ivCLGeneric;
    this.ctl = ctl;
    this.customQuestionField = customQuestionField;
    this.hintShow = hintShow;
    this.hintSwitchSep = hintSwitchSep;
    this.customQsHint = customQsHint;
    this.customQuestion = customQuestion;
    this.animationView = animationView;
  }
}
