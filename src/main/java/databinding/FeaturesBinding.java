package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of fragment_features (the features hub). FeaturesFragment looks the views up itself
 * and passes them in this order; only the views it reads later are kept.
 */
public final class FeaturesBinding {

    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintLayout appScreenBtn;
    @NonNull public final ConstraintLayout audibleBtn;
    @NonNull public final ImageView backBtn;
    @NonNull public final ImageView camouflageDot;
    @NonNull public final ConstraintLayout clFakeError;
    @NonNull public final ConstraintLayout clIntruder;
    @NonNull public final ConstraintLayout clLockAnimation;
    @NonNull public final ConstraintLayout clLockMessage;
    @NonNull public final ConstraintLayout clCyteNix;
    @NonNull public final ConstraintLayout clProtected;
    @NonNull public final ConstraintLayout iconDisguiseBtn;
    @NonNull public final ImageView lockMessageDot;
    @NonNull public final ImageView redDot;

    public FeaturesBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout appScreenBtn,
            @NonNull ConstraintLayout audibleBtn, @NonNull ImageView backBtn,
            @NonNull ImageView camouflageDot, @NonNull ConstraintLayout clFakeError,
            @NonNull ConstraintLayout clIntruder, @NonNull ConstraintLayout clLockAnimation,
            @NonNull ConstraintLayout clLockMessage, @NonNull ConstraintLayout clCyteNix,
            @NonNull ConstraintLayout clProtected, @NonNull ConstraintLayout iconDisguiseBtn,
            @NonNull View line314, @NonNull View line34, @NonNull ImageView lockMessageDot,
            @NonNull View mDivider, @NonNull ImageView redDot) {
        this.root = root;
        this.appScreenBtn = appScreenBtn;
        this.audibleBtn = audibleBtn;
        this.backBtn = backBtn;
        this.camouflageDot = camouflageDot;
        this.clFakeError = clFakeError;
        this.clIntruder = clIntruder;
        this.clLockAnimation = clLockAnimation;
        this.clLockMessage = clLockMessage;
        this.clCyteNix = clCyteNix;
        this.clProtected = clProtected;
        this.iconDisguiseBtn = iconDisguiseBtn;
        this.lockMessageDot = lockMessageDot;
        this.redDot = redDot;
    }
}
