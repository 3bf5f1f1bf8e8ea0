/*
 * Inflates fragment_main_settings and binds its thirty-two child views plus the root in one
 * constructor call, fetching each child by id through CyteNixBinding.require. The fields named
 * after the layout ids hold the views. The constructor then copies several of them into
 * descriptive alias fields, so the same switch or container is reachable under two names. Nothing
 * is kept between calls, and each inflate produces a new view tree and binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holder for the settings home views (layout fragment_main_settings). The named fields after the
 * constructor's are the same views under the names the settings code reads.
 */
public final class SettingsBinding
{
  /**
   * Holds the inflated fragment_main_settings view, cast to ConstraintLayout during inflate.
   */
  @NonNull public final ConstraintLayout root;
  /** App lock switch (toggleB). */
  @NonNull public final SwitchCompat appLockSwitch;
  /** Lock-new-apps switch (toggleD); actionView is the same switch. */
  @NonNull public final SwitchCompat lockNewAppSwitch;
  @NonNull public final SwitchCompat actionView;
  /** Recent-apps lock switch (toggleV). */
  @NonNull public final SwitchCompat jalriVioSwitch;
  /** Notification bar icon switch (toggleX). */
  @NonNull public final SwitchCompat notificationSwitch;
  /** Uninstall prevention switch (toggleF). */
  @NonNull public final SwitchCompat uninstallSwitch;
  /** Banner row (relativeContainer) and the banner container inside it (frame). */
  @NonNull public final RelativeLayout bannerRl;
  @NonNull public final FrameLayout bannerContainer;

  /**
   * dividerM through dividerU are nine divider views, each stored as a plain View, so any element
   * type under those ids fits.
   */
  @NonNull
  public final View dividerM;
  
  @NonNull
  public final View dividerN;
  
  @NonNull
  public final View dividerO;
  
  @NonNull
  public final View dividerP;
  
  @NonNull
  public final View dividerQ;
  
  @NonNull
  public final View dividerR;
  
  @NonNull
  public final View dividerS;
  
  @NonNull
  public final View dividerT;
  
  @NonNull
  public final View dividerU;
  
  @NonNull
  public final FrameLayout frame;
  
  @NonNull
  public final ImageView icon;
  
  /**
   * itemA and the other item fields are ConstraintLayout rows. Fourteen are bound: itemA, itemD to
   * itemL, itemE2, itemW, itemY and itemZ.
   */
  @NonNull
  public final ConstraintLayout itemA;
  
  @NonNull
  public final ConstraintLayout itemD;
  
  @NonNull
  public final ConstraintLayout itemE;
  
  @NonNull
  public final ConstraintLayout itemE2;
  
  @NonNull
  public final ConstraintLayout itemF;
  
  @NonNull
  public final ConstraintLayout itemG;
  
  @NonNull
  public final ConstraintLayout itemH;
  
  @NonNull
  public final ConstraintLayout itemI;
  
  @NonNull
  public final ConstraintLayout itemJ;
  
  @NonNull
  public final ConstraintLayout itemK;
  
  @NonNull
  public final ConstraintLayout itemL;
  
  @NonNull
  public final ConstraintLayout itemW;
  
  @NonNull
  public final ConstraintLayout itemY;
  
  @NonNull
  public final ConstraintLayout itemZ;
  
  @NonNull
  public final RelativeLayout relativeContainer;
  
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;
  
  /**
   * toggleB, toggleD, toggleF, toggleV and toggleX are the five switches also reachable by the
   * alias names above, so a listener set through either name lands on the same switch.
   */
  @NonNull
  public final SwitchCompat toggleB;
  
  @NonNull
  public final SwitchCompat toggleD;
  
  @NonNull
  public final SwitchCompat toggleF;
  
  @NonNull
  public final SwitchCompat toggleV;
  
  @NonNull
  public final SwitchCompat toggleX;
  
  /**
   * Arguments are matched by position, and many share a type: nine ConstraintLayout items in a
   * row, nine dividers, five switches. Swapping two of the same type compiles yet binds the wrong
   * view, so the order must match the call in inflate.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon, @NonNull FrameLayout frame, @NonNull RelativeLayout relativeContainer, @NonNull ConstraintLayout itemD, @NonNull ConstraintLayout itemE, @NonNull ConstraintLayout itemF, @NonNull ConstraintLayout itemG, @NonNull ConstraintLayout itemH, @NonNull ConstraintLayout itemI, @NonNull ConstraintLayout itemJ, @NonNull ConstraintLayout itemK, @NonNull ConstraintLayout itemL, @NonNull View dividerM, @NonNull View dividerN, @NonNull View dividerO, @NonNull View dividerP, @NonNull View dividerQ, @NonNull View dividerR, @NonNull View dividerS, @NonNull View dividerT, @NonNull View dividerU, @NonNull SwitchCompat toggleV, @NonNull ConstraintLayout itemW, @NonNull SwitchCompat toggleX, @NonNull ConstraintLayout itemY, @NonNull ConstraintLayout itemZ, @NonNull ConstraintLayout itemA, @NonNull SwitchCompat toggleB, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SwitchCompat toggleD, @NonNull ConstraintLayout itemE2, @NonNull SwitchCompat toggleF)
  {
    this.icon = icon;
    this.frame = frame;
    this.relativeContainer = relativeContainer;
    this.itemD = itemD;
    this.itemE = itemE;
    this.itemF = itemF;
    this.itemG = itemG;
    this.itemH = itemH;
    this.itemI = itemI;
    this.itemJ = itemJ;
    this.itemK = itemK;
    this.itemL = itemL;
    this.dividerM = dividerM;
    this.dividerN = dividerN;
    this.dividerO = dividerO;
    this.dividerP = dividerP;
    this.dividerQ = dividerQ;
    this.dividerR = dividerR;
    this.dividerS = dividerS;
    this.dividerT = dividerT;
    this.dividerU = dividerU;
    this.toggleV = toggleV;
    this.itemW = itemW;
    this.toggleX = toggleX;
    this.itemY = itemY;
    this.itemZ = itemZ;
    this.itemA = itemA;
    this.toggleB = toggleB;
    this.shimmerLayout = shimmerLayout;
    this.toggleD = toggleD;
    this.itemE2 = itemE2;
    this.toggleF = toggleF;
    // The aliases are assigned last from the same arguments, so each alias is the identical
    // object, not a copy. appLockSwitch is toggleB, and lockNewAppSwitch and actionView are both
    // toggleD.
    this.root = rootLayout;
    this.appLockSwitch = toggleB;
    this.lockNewAppSwitch = toggleD;
    this.actionView = toggleD;
    this.jalriVioSwitch = toggleV;
    this.notificationSwitch = toggleX;
    this.uninstallSwitch = toggleF;
    this.bannerRl = relativeContainer;
    this.bannerContainer = frame;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The view is inflated detached, with parent only lending layout params. It is then added by
    // hand only when attachToParent is true and parent is non-null.
    View v = inflater.inflate(R.layout.fragment_main_settings, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(v);
    }
    // The cast requires the layout's top element to be a ConstraintLayout. Java evaluates these
    // arguments left to right, so the ids are fetched in the listed order, from icon through
    // toggleF, matching the constructor's parameters one for one.
    return new SettingsBinding((ConstraintLayout) v, CyteNixBinding.require(R.id.icon, v), CyteNixBinding.require(R.id.frame, v),
        CyteNixBinding.require(R.id.relativeContainer, v), CyteNixBinding.require(R.id.itemD, v), CyteNixBinding.require(R.id.itemE, v),
        CyteNixBinding.require(R.id.itemF, v), CyteNixBinding.require(R.id.itemG, v), CyteNixBinding.require(R.id.itemH, v),
        CyteNixBinding.require(R.id.itemI, v), CyteNixBinding.require(R.id.itemJ, v), CyteNixBinding.require(R.id.itemK, v),
        CyteNixBinding.require(R.id.itemL, v), CyteNixBinding.require(R.id.dividerM, v), CyteNixBinding.require(R.id.dividerN, v),
        CyteNixBinding.require(R.id.dividerO, v), CyteNixBinding.require(R.id.dividerP, v), CyteNixBinding.require(R.id.dividerQ, v),
        CyteNixBinding.require(R.id.dividerR, v), CyteNixBinding.require(R.id.dividerS, v), CyteNixBinding.require(R.id.dividerT, v),
        CyteNixBinding.require(R.id.dividerU, v), CyteNixBinding.require(R.id.toggleV, v), CyteNixBinding.require(R.id.itemW, v),
        CyteNixBinding.require(R.id.toggleX, v), CyteNixBinding.require(R.id.itemY, v), CyteNixBinding.require(R.id.itemZ, v),
        CyteNixBinding.require(R.id.itemA, v), CyteNixBinding.require(R.id.toggleB, v), CyteNixBinding.require(R.id.shimmerLayout, v),
        CyteNixBinding.require(R.id.toggleD, v), CyteNixBinding.require(R.id.itemE2, v), CyteNixBinding.require(R.id.toggleF, v));
  }
}
