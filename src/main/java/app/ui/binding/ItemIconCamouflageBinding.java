package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

/** Views of item_icon_camouflage (one disguise icon in the icon disguise grid). */
public final class ItemIconCamouflageBinding {
  @NonNull public final ConstraintLayout root;
  @NonNull public final ImageView iconImg;
  @NonNull public final TextView iconNameSelected;
  @NonNull public final TextView iconNameUnselected;
  @NonNull public final LinearLayout itemBkg;

  private ItemIconCamouflageBinding(@NonNull View view) {
    root = (ConstraintLayout) view;
    iconImg = CyteNixBinding.require(R.id.iconImg, view);
    iconNameSelected = CyteNixBinding.require(R.id.iconNameSelected, view);
    iconNameUnselected = CyteNixBinding.require(R.id.iconNameUnselected, view);
    itemBkg = CyteNixBinding.require(R.id.itemBkg, view);
  }

  @NonNull
  public static ItemIconCamouflageBinding bind(@NonNull View view) {
    return new ItemIconCamouflageBinding(view);
  }
}
