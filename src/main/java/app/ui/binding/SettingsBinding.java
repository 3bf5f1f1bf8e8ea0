package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holder for the settings views, filled only through the constructor. The root layout is accepted
 * but not stored, so callers needing the root must keep their own reference.
 */
public final class SettingsBinding
{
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
   * Parameters do not follow field declaration order. The dividers come before toggleV, itemW and
   * toggleX, and itemA, toggleB, shimmerLayout, toggleD, itemE2 and toggleF come last. Each
   * argument lands in the field of the same name, so callers must pass views strictly by position.
   * Swapping two ConstraintLayouts or two SwitchCompats still compiles but silently binds the
   * wrong view.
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
  }
}
