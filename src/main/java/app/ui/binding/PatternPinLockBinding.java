/*
 * Carries thirteen view references for a lock screen that holds both a pattern input view and a
 * PIN input view. The references are set once in the constructor and exposed as final fields. No
 * lookup happens here, so the caller must already have found each view. The NonNull annotations
 * state that none of them may be null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.applocker.ui.locker.utils.patternLockView.PatternLockView;
import com.example.applocker.ui.locker.utils.pinlockView.PinLockView2;

public final class PatternPinLockBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final RelativeLayout patternContainer;

    @NonNull
    public final RelativeLayout pinContainer;

    @NonNull
    public final RelativeLayout keypadContainer;

    @NonNull
    public final RelativeLayout footerContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed as plain View, so any kind of view can fill it.
     */
    @NonNull
    public final View divider;

    /**
     * The pattern and PIN input views are both held at once; which one is shown is not decided
     * here.
     */
    @NonNull
    public final PatternLockView patternLockView;

    @NonNull
    public final PinLockView2 pinLockView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Arguments map one to one onto fields in declaration order, and swapping two of the same
     * type, such as the four RelativeLayout containers, still compiles, so callers must keep the
     * order.
     */
    public PatternPinLockBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView backgroundImage, @NonNull RelativeLayout patternContainer,
            @NonNull RelativeLayout pinContainer, @NonNull RelativeLayout keypadContainer,
            @NonNull RelativeLayout footerContainer, @NonNull ConstraintLayout contentLayout,
            @NonNull View divider, @NonNull PatternLockView patternLockView,
            @NonNull PinLockView2 pinLockView, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ConstraintLayout bottomLayout) {
       this.root = root;
       this.backgroundImage = backgroundImage;
       this.patternContainer = patternContainer;
       this.pinContainer = pinContainer;
       this.keypadContainer = keypadContainer;
       this.footerContainer = footerContainer;
       this.contentLayout = contentLayout;
       this.divider = divider;
       this.patternLockView = patternLockView;
       this.pinLockView = pinLockView;
       this.titleText = titleText;
       this.subtitleText = subtitleText;
       this.bottomLayout = bottomLayout;
    }
}
