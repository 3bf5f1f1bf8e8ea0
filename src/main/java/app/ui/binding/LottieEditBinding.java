/*
 * Holds the views of the lock screen message screen, including a nested switch row, and binds them
 * in one call from a root view. bind fetches each id through CyteNixBinding.require, binds
 * includedItem as a GenericSwitchItemBinding, and passes everything to the constructor. The
 * constructor stores each view under its field name and, for most, under the screen's alias. Field
 * names and layout ids differ: headerText is the view with id labelText, ivCLGeneric is imageView,
 * ctl is consEditor, customQsHint is titleText and customQuestion is applyBtn.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.applocker.applock.apps.lock.fingerprint.locker.R;

public final class LottieEditBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final View lineview;

  @NonNull
  public final ImageView ivCLGeneric;

  @NonNull
  public final ConstraintLayout ctl;

  @NonNull
  public final EditText customQuestionField;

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
    this.root = rootView;
    this.labelText = headerText;
    this.imageView = ivCLGeneric;
    this.consEditor = ctl;
    this.etMessage = customQuestionField;
    this.editText = customQuestionField;
    // etMessage, editText and tvMessage are three names for the single EditText, so text or
    // listeners set through one are seen through the others.
    this.tvMessage = customQuestionField;
    this.includedItem = hintShow;
    this.applyBtn = customQuestion;
    this.viewAnimation = animationView;
  }

  // The lock screen message screen (fragment_cusotmize_lock_message_screen) reads the views under
  // these names: labelText is the character counter, imageView the back button, consEditor the
  // editor box, etMessage (= editText = tvMessage) the message, includedItem the switch row.
  @NonNull public final ConstraintLayout root;
  @NonNull public final TextView labelText;
  @NonNull public final ImageView imageView;
  @NonNull public final ConstraintLayout consEditor;
  @NonNull public final EditText etMessage;
  @NonNull public final EditText editText;
  @NonNull public final EditText tvMessage;
  @NonNull public final GenericSwitchItemBinding includedItem;
  @NonNull public final TextView applyBtn;
  @NonNull public final LottieAnimationView viewAnimation;

  @NonNull
  public static LottieEditBinding bind(@NonNull View view) {
    // Arguments follow the constructor's order. The ninth lookup, R.id.titleText, lands in
    // customQsHint, and the tenth, R.id.applyBtn, lands in customQuestion and its alias applyBtn.
    // Reordering the lookups would rewire these fields.
    return new LottieEditBinding((ConstraintLayout) view, CyteNixBinding.require(R.id.labelText, view),
        CyteNixBinding.require(R.id.lineview, view), CyteNixBinding.require(R.id.imageView, view),
        CyteNixBinding.require(R.id.consEditor, view), CyteNixBinding.require(R.id.etMessage, view),
        GenericSwitchItemBinding.bind(CyteNixBinding.require(R.id.includedItem, view)),
        CyteNixBinding.require(R.id.hintSwitchSep, view), CyteNixBinding.require(R.id.titleText, view),
        CyteNixBinding.require(R.id.applyBtn, view), CyteNixBinding.require(R.id.viewAnimation, view));
  }
}
