package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding2 {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final ConstraintLayout rowSound;

    @NonNull
    public final ConstraintLayout rowVibrate;

    @NonNull
    public final ConstraintLayout rowLock;

    @NonNull
    public final View separator1;

    @NonNull
    public final View separator2;

    @NonNull
    public final View separator3;

    @NonNull
    public final View separator4;

    @NonNull
    public final View separator5;

    @NonNull
    public final View separator6;

    @NonNull
    public final ConstraintLayout rowAbout;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ConstraintLayout rowRate;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final View separator7;

    @NonNull
    public final ConstraintLayout rowPrivacy;

    @NonNull
    public final ConstraintLayout rowFeedback;

    @NonNull
    public final SwitchCompat switchAutoLock;

    @NonNull
    public final View separator8;

    @NonNull
    public final ConstraintLayout rowTheme;

    @NonNull
    public final ConstraintLayout rowLanguage;

    @NonNull
    public final View separator9;

    @NonNull
    public final ConstraintLayout rowNotify;

    @NonNull
    public final SwitchCompat switchNotify;

    @NonNull
    public final ConstraintLayout rowPin;

    @NonNull
    public final SwitchCompat switchSound;

    @NonNull
    public final ConstraintLayout rowHide;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView labelSecond;

    @NonNull
    public final SwitchCompat switchVibrate;

    @NonNull
    public final ConstraintLayout rowExtra1;

    @NonNull
    public final ConstraintLayout rowExtra2;

    @NonNull
    public final SwitchCompat switchExtra1;

    @NonNull
    public final SwitchCompat switchExtra2;

    /**
     * All 37 arguments are positional and most share a type: 15 ConstraintLayouts, 10 Views, 6
     * SwitchCompats and 4 TextViews. Swapping two of the same type still compiles but wires the
     * wrong view to a field. The switches are not next to their rows: rowSound is the 5th argument
     * and switchSound the 29th.
     */
    public SettingsBinding2(@NonNull ConstraintLayout root, @NonNull ImageView iconView,
            @NonNull View divider, @NonNull ImageView arrowView,
            @NonNull ConstraintLayout rowSound, @NonNull ConstraintLayout rowVibrate,
            @NonNull ConstraintLayout rowLock, @NonNull View separator1,
            @NonNull View separator2, @NonNull View separator3,
            @NonNull View separator4, @NonNull View separator5,
            @NonNull View separator6, @NonNull ConstraintLayout rowAbout,
            @NonNull TextView valueText, @NonNull ConstraintLayout rowRate,
            @NonNull TextView summaryText, @NonNull View separator7,
            @NonNull ConstraintLayout rowPrivacy, @NonNull ConstraintLayout rowFeedback,
            @NonNull SwitchCompat switchAutoLock, @NonNull View separator8,
            @NonNull ConstraintLayout rowTheme, @NonNull ConstraintLayout rowLanguage,
            @NonNull View separator9, @NonNull ConstraintLayout rowNotify,
            @NonNull SwitchCompat switchNotify, @NonNull ConstraintLayout rowPin,
            @NonNull SwitchCompat switchSound, @NonNull ConstraintLayout rowHide,
            @NonNull TextView titleText, @NonNull TextView labelSecond,
            @NonNull SwitchCompat switchVibrate, @NonNull ConstraintLayout rowExtra1,
            @NonNull ConstraintLayout rowExtra2, @NonNull SwitchCompat switchExtra1,
            @NonNull SwitchCompat switchExtra2) {
       // Fields are assigned in parameter order with no null checks. A null passed in lands in a
       // @NonNull field and fails only on first use.
       this.root = root;
       this.iconView = iconView;
       this.divider = divider;
       this.arrowView = arrowView;
       this.rowSound = rowSound;
       this.rowVibrate = rowVibrate;
       this.rowLock = rowLock;
       this.separator1 = separator1;
       this.separator2 = separator2;
       this.separator3 = separator3;
       this.separator4 = separator4;
       this.separator5 = separator5;
       this.separator6 = separator6;
       this.rowAbout = rowAbout;
       this.valueText = valueText;
       this.rowRate = rowRate;
       this.summaryText = summaryText;
       this.separator7 = separator7;
       this.rowPrivacy = rowPrivacy;
       this.rowFeedback = rowFeedback;
       this.switchAutoLock = switchAutoLock;
       this.separator8 = separator8;
       this.rowTheme = rowTheme;
       this.rowLanguage = rowLanguage;
       this.separator9 = separator9;
       this.rowNotify = rowNotify;
       this.switchNotify = switchNotify;
       this.rowPin = rowPin;
       this.switchSound = switchSound;
       this.rowHide = rowHide;
       this.titleText = titleText;
       this.labelSecond = labelSecond;
       this.switchVibrate = switchVibrate;
       this.rowExtra1 = rowExtra1;
       this.rowExtra2 = rowExtra2;
       this.switchExtra1 = switchExtra1;
       this.switchExtra2 = switchExtra2;
    }
}
