/*
 * Inflates dialog_relock_limit with no parent and gathers its three option rows, their radio
 * buttons and labels, the seek bar, the apply and cancel labels and a separator. inflate checks
 * seventeen ids in a fixed order inside a labeled block. The first id that finds nothing breaks
 * out to a NullPointerException naming it. Otherwise the root and thirteen of the views go to the
 * constructor, which stores them unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.warkiz.widget.IndicatorSeekBar;

import views.ViewFinder;

public final class RelockLimitDialogBinding {

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ConstraintLayout clAfterExiting;

  @NonNull
  public final ConstraintLayout clAfterScreenOff;

  @NonNull
  public final ConstraintLayout clCustomizeTime;

  @NonNull
  public final RadioButton ivAfterExit;

  @NonNull
  public final RadioButton ivAfterScreenOff;

  @NonNull
  public final RadioButton ivCustomizeTime;

  @NonNull
  public final IndicatorSeekBar seekbarIndicator;

  @NonNull
  public final TextView tvAfterExit;

  @NonNull
  public final TextView tvAfterScreenOff;

  @NonNull
  public final TextView tvApplyGeneric;

  @NonNull
  public final TextView tvCancelGeneric;

  @NonNull
  public final TextView tvCustomizeTime;

  @NonNull
  public final View viewSeparator;

  public RelockLimitDialogBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout clAfterExiting, @NonNull ConstraintLayout clAfterScreenOff,
      @NonNull ConstraintLayout clCustomizeTime, @NonNull RadioButton ivAfterExit,
      @NonNull RadioButton ivAfterScreenOff, @NonNull RadioButton ivCustomizeTime,
      @NonNull IndicatorSeekBar seekbarIndicator, @NonNull TextView tvAfterExit,
      @NonNull TextView tvAfterScreenOff, @NonNull TextView tvApplyGeneric,
      @NonNull TextView tvCancelGeneric, @NonNull TextView tvCustomizeTime,
      @NonNull View viewSeparator) {
    this.root = root;
    this.clAfterExiting = clAfterExiting;
    this.clAfterScreenOff = clAfterScreenOff;
    this.clCustomizeTime = clCustomizeTime;
    this.ivAfterExit = ivAfterExit;
    this.ivAfterScreenOff = ivAfterScreenOff;
    this.ivCustomizeTime = ivCustomizeTime;
    this.seekbarIndicator = seekbarIndicator;
    this.tvAfterExit = tvAfterExit;
    this.tvAfterScreenOff = tvAfterScreenOff;
    this.tvApplyGeneric = tvApplyGeneric;
    this.tvCancelGeneric = tvCancelGeneric;
    this.tvCustomizeTime = tvCustomizeTime;
    this.viewSeparator = viewSeparator;
  }

  @NonNull
  public static RelockLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to build LayoutParams from,
    // so the code that shows this view decides its size.
    View rootView = inflater.inflate(R.layout.dialog_relock_limit, null, false);
    // Tracks the id being looked up at each step, so that after a break the message names the one
    // that failed.
    int id;
    // Each break missingId skips the return and reaches the throw after the block, so leaving the
    // block normally means all seventeen lookups succeeded.
    missingId: {
      id = R.id.cl_after_exiting;
      ConstraintLayout clAfterExiting = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clAfterExiting == null) {
        break missingId;
      }

      id = R.id.cl_after_screen_off;
      ConstraintLayout clAfterScreenOff = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clAfterScreenOff == null) {
        break missingId;
      }

      id = R.id.cl_customize_time;
      ConstraintLayout clCustomizeTime = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clCustomizeTime == null) {
        break missingId;
      }

      // cl_main, ll_main, tv_generic_description and tv_generic_title are required but not kept; a
      // layout without any of them still fails the dialog.
      id = R.id.cl_main;
      ConstraintLayout clMain = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_after_exit;
      RadioButton ivAfterExit = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (ivAfterExit == null) {
        break missingId;
      }

      id = R.id.iv_after_screen_off;
      RadioButton ivAfterScreenOff = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (ivAfterScreenOff == null) {
        break missingId;
      }

      id = R.id.iv_customize_time;
      RadioButton ivCustomizeTime = (RadioButton) ViewFinder.findChildViewById(id, rootView);
      if (ivCustomizeTime == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llMain == null) {
        break missingId;
      }

      // The seek bar comes from the com.warkiz.widget library and is stored as found; no range or
      // step is set here.
      id = R.id.seekbar_indicator;
      IndicatorSeekBar seekbarIndicator = (IndicatorSeekBar) ViewFinder.findChildViewById(id, rootView);
      if (seekbarIndicator == null) {
        break missingId;
      }

      id = R.id.tv_after_exit;
      TextView tvAfterExit = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAfterExit == null) {
        break missingId;
      }

      id = R.id.tv_after_screen_off;
      TextView tvAfterScreenOff = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAfterScreenOff == null) {
        break missingId;
      }

      id = R.id.tv_apply_generic;
      TextView tvApplyGeneric = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvApplyGeneric == null) {
        break missingId;
      }

      id = R.id.tv_cancel_generic;
      TextView tvCancelGeneric = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCancelGeneric == null) {
        break missingId;
      }

      id = R.id.tv_customize_time;
      TextView tvCustomizeTime = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCustomizeTime == null) {
        break missingId;
      }

      id = R.id.tv_generic_description;
      TextView tvGenericDescription = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGenericDescription == null) {
        break missingId;
      }

      id = R.id.tv_generic_title;
      TextView tvGenericTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGenericTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewFinder.findChildViewById(id, rootView);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. The five TextView arguments share one
      // type, so swapping any two would compile and mislabel the rows.
      return new RelockLimitDialogBinding((RelativeLayout) rootView, clAfterExiting,
          clAfterScreenOff, clCustomizeTime, ivAfterExit, ivAfterScreenOff, ivCustomizeTime,
          seekbarIndicator, tvAfterExit, tvAfterScreenOff, tvApplyGeneric, tvCancelGeneric,
          tvCustomizeTime, viewSeparator);
    }
    // Reached only by a break. getResourceName gives the package:type/entry form of the missing id
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
