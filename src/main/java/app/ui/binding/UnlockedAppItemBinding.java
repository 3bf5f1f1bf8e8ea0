package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

/**
 * View binding for list_layout_unlocked, one row of the unlocked-apps list.
 */
public final class UnlockedAppItemBinding {
  @NonNull public final View root;
  @NonNull public final TextView appName;
  @NonNull public final TextView subtitle;
  @NonNull public final ImageView AppIcon;
  @NonNull public final View bgDivider;

  private UnlockedAppItemBinding(@NonNull View root) {
    this.root = root;
    this.appName = MainMotionBinding.req(R.id.app_name, root);
    this.subtitle = MainMotionBinding.req(R.id.subtitle, root);
    this.AppIcon = MainMotionBinding.req(R.id.App_icon, root);
    this.bgDivider = MainMotionBinding.req(R.id.bg_divider, root);
  }

  @NonNull
  public static UnlockedAppItemBinding bind(@NonNull View root) {
    return new UnlockedAppItemBinding(root);
  }
}
