/*
 * Holds the views of one switch row (feature icon, divider, switch, heading, details and enable
 * label) and builds that holder from an inflated row with bind. bind looks up eight ids in a fixed
 * order under the given root. At the first id that finds nothing, it breaks out to a
 * NullPointerException naming that id; otherwise it hands six of the found views to the
 * constructor. The constructor stores each view under its layout name and again under the alias
 * the feature screens read, so both names always refer to the same view object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

public final class GenericSwitchItemBinding {

  @NonNull
  public final ImageView ivFeatureGeneric;

  @NonNull
  public final View line1;

  @NonNull
  public final SwitchCompat scGenericSwitch;

  @NonNull
  public final TextView tvGenericDetails;

  @NonNull
  public final TextView tvGenericEnable;

  @NonNull
  public final TextView tvGenericHeading;

  public GenericSwitchItemBinding(@NonNull ImageView ivFeatureGeneric, @NonNull View line1,
      @NonNull SwitchCompat scGenericSwitch, @NonNull TextView tvGenericDetails,
      @NonNull TextView tvGenericEnable, @NonNull TextView tvGenericHeading) {
    this.ivFeatureGeneric = ivFeatureGeneric;
    this.line1 = line1;
    this.scGenericSwitch = scGenericSwitch;
    this.tvGenericDetails = tvGenericDetails;
    this.tvGenericEnable = tvGenericEnable;
    this.tvGenericHeading = tvGenericHeading;
    // The aliases are final, so they can only be set here. enableText and statusText both get the
    // enable label, so text written through either name lands on the same TextView.
    this.headingText = tvGenericHeading;
    this.detailsText = tvGenericDetails;
    this.ivFeature = ivFeatureGeneric;
    this.enableSwitch = scGenericSwitch;
    this.enableText = tvGenericEnable;
    this.statusText = tvGenericEnable;
  }

  /** The same views under the names the feature screens (lock message, audible alert) read. */
  @NonNull public final TextView headingText;
  @NonNull public final TextView detailsText;
  @NonNull public final ImageView ivFeature;
  @NonNull public final SwitchCompat enableSwitch;
  @NonNull public final TextView enableText;
  @NonNull public final TextView statusText;

  @NonNull
  public static GenericSwitchItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so that after a break the message at the end
    // names exactly the id that failed.
    int id;
    // Every break missingId jumps past the return to the throw below, so the only normal way out
    // of this block is the return at its end.
    missingId: {
      // iv_cl_generic here and main_container further down are required to exist but are not
      // passed on; a row lacking either still fails the bind.
      id = R.id.iv_cl_generic;
      ConstraintLayout ivCLGeneric = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (ivCLGeneric == null) {
        break missingId;
      }

      id = R.id.iv_feature_generic;
      ImageView ivFeatureGeneric = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivFeatureGeneric == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewFinder.findChildViewById(id, rootView);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.main_container;
      ConstraintLayout mainContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.sc_generic_switch;
      SwitchCompat scGenericSwitch = (SwitchCompat) ViewFinder.findChildViewById(id, rootView);
      if (scGenericSwitch == null) {
        break missingId;
      }

      id = R.id.tv_generic_details;
      TextView tvGenericDetails = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGenericDetails == null) {
        break missingId;
      }

      id = R.id.tv_generic_enable;
      TextView tvGenericEnable = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGenericEnable == null) {
        break missingId;
      }

      id = R.id.tv_generic_heading;
      TextView tvGenericHeading = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvGenericHeading == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, although it is not kept.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Three of the arguments are TextViews, so swapping details, enable and heading here would
      // still compile and silently wire the wrong labels; the order must match the constructor's
      // parameters.
      return new GenericSwitchItemBinding(ivFeatureGeneric, line1, scGenericSwitch,
          tvGenericDetails, tvGenericEnable, tvGenericHeading);
    }
    // Reached only through a break. getResourceName turns the failed numeric id into its
    // package:type/entry form, so a row without the switch reports the sc_generic_switch entry in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
