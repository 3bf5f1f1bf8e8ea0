package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of bottom_sheet_persistent, the overlay and usage-access permission sheet. */
public final class PermissionSheetBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final SwitchCompat appearOnTopSwitch;
    @NonNull public final ConstraintLayout consAppearPermission;
    @NonNull public final ConstraintLayout consUsagePermission;
    @NonNull public final ImageView permissionInfoButton;
    @NonNull public final SwitchCompat usageSwitch;

    public PermissionSheetBinding(@NonNull FrameLayout root, @NonNull SwitchCompat appearOnTopSwitch,
            @NonNull ConstraintLayout consAppearPermission, @NonNull ConstraintLayout consUsagePermission,
            @NonNull ImageView permissionInfoButton, @NonNull SwitchCompat usageSwitch) {
        this.root = root;
        this.appearOnTopSwitch = appearOnTopSwitch;
        this.consAppearPermission = consAppearPermission;
        this.consUsagePermission = consUsagePermission;
        this.permissionInfoButton = permissionInfoButton;
        this.usageSwitch = usageSwitch;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
