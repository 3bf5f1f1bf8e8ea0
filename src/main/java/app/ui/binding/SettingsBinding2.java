/*
 * Inflates the password settings layout and resolves its rows, switches and labels into final
 * fields. The private constructor is the only place the fields are set. It looks up each child of
 * the root through ViewFinder.requireViewById in field order and casts the result to the declared
 * type, so inflate is the only way to get an instance. saveButton is not looked up; it gets the
 * same object as backBtn.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/** Views of settings_password, the password settings screen (PasswordSettings). */
public final class SettingsBinding2 {
    /**
     * The inflated root; inflate casts it to ConstraintLayout, so the layout's top element must be
     * one.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView iconView;
    @NonNull public final TextView summaryText;
    @NonNull public final ConstraintLayout rowLanguage;
    @NonNull public final ConstraintLayout rowPrivacy;
    /**
     * The switches are cast to SwitchCompat, so a plain android.widget.Switch in the layout would
     * fail with ClassCastException.
     */
    @NonNull public final SwitchCompat switchSound;
    @NonNull public final SwitchCompat switchExtra1;
    @NonNull public final SwitchCompat switchExtra2;
    @NonNull public final ConstraintLayout lockTypeBtn;
    @NonNull public final SwitchCompat patternStealthSwitch;
    @NonNull public final SwitchCompat useFingerSwitch;
    @NonNull public final SwitchCompat randomPinSwitch;
    @NonNull public final ConstraintLayout patternStealthBtn;
    @NonNull public final ConstraintLayout clSecurityQuestion;
    /** The toolbar back arrow. */
    @NonNull public final ImageView drawPatternBtn;
    /**
     * Typed as plain View, so no cast is applied and any view kind with this id is accepted.
     */
    @NonNull public final View line341;
    @NonNull public final ConstraintLayout fingerprintBtn;
    @NonNull public final ConstraintLayout vibrationBtn2;
    @NonNull public final ConstraintLayout pinCodeBtn;
    @NonNull public final ConstraintLayout vibrationBtn;
    @NonNull public final ConstraintLayout randomPinBtn;
    /** The change-PIN/pattern row's button; saveButton is the same view. */
    @NonNull public final ImageView backBtn;
    @NonNull public final ImageView saveButton;
    @NonNull public final ConstraintLayout unlockLimitBtn;
    @NonNull public final ConstraintLayout lockDelayBtn;
    @NonNull public final ConstraintLayout rebootAutoLockBtn;
    @NonNull public final TextView unlockLimitSubHead;
    /**
     * Bound from R.id.unlockLimitCount; the three TextViews at the end are read as labels beside
     * the unlock-limit and lock-delay rows.
     */
    @NonNull public final TextView unlockLimitCount;
    @NonNull public final TextView lockDelaySubHead;

    /**
     * Private so that instances come only from inflate, which passes the freshly inflated root.
     */
    private SettingsBinding2(@NonNull ConstraintLayout root) {
        this.root = root;
        // Each result is cast to the field's type; a view of another class fails here with
        // ClassCastException, and that error does not name the id.
        iconView = (ImageView) ViewFinder.requireViewById(R.id.iconView, root);
        summaryText = (TextView) ViewFinder.requireViewById(R.id.summaryText, root);
        rowLanguage = (ConstraintLayout) ViewFinder.requireViewById(R.id.rowLanguage, root);
        rowPrivacy = (ConstraintLayout) ViewFinder.requireViewById(R.id.rowPrivacy, root);
        switchSound = (SwitchCompat) ViewFinder.requireViewById(R.id.switchSound, root);
        switchExtra1 = (SwitchCompat) ViewFinder.requireViewById(R.id.switchExtra1, root);
        switchExtra2 = (SwitchCompat) ViewFinder.requireViewById(R.id.switchExtra2, root);
        lockTypeBtn = (ConstraintLayout) ViewFinder.requireViewById(R.id.lockTypeBtn, root);
        patternStealthSwitch = (SwitchCompat) ViewFinder.requireViewById(R.id.patternStealthSwitch, root);
        useFingerSwitch = (SwitchCompat) ViewFinder.requireViewById(R.id.useFingerSwitch, root);
        randomPinSwitch = (SwitchCompat) ViewFinder.requireViewById(R.id.randomPinSwitch, root);
        patternStealthBtn = (ConstraintLayout) ViewFinder.requireViewById(R.id.patternStealthBtn, root);
        clSecurityQuestion = (ConstraintLayout) ViewFinder.requireViewById(R.id.clSecurityQuestion, root);
        drawPatternBtn = (ImageView) ViewFinder.requireViewById(R.id.drawPatternBtn, root);
        // The only lookup without a cast, matching the View-typed field.
        line341 = ViewFinder.requireViewById(R.id.line341, root);
        fingerprintBtn = (ConstraintLayout) ViewFinder.requireViewById(R.id.fingerprintBtn, root);
        vibrationBtn2 = (ConstraintLayout) ViewFinder.requireViewById(R.id.vibrationBtn2, root);
        pinCodeBtn = (ConstraintLayout) ViewFinder.requireViewById(R.id.pinCodeBtn, root);
        vibrationBtn = (ConstraintLayout) ViewFinder.requireViewById(R.id.vibrationBtn, root);
        randomPinBtn = (ConstraintLayout) ViewFinder.requireViewById(R.id.randomPinBtn, root);
        backBtn = (ImageView) ViewFinder.requireViewById(R.id.backBtn, root);
        // Because saveButton and backBtn hold one object, a click listener set through either name
        // replaces the one set through the other.
        saveButton = backBtn;
        unlockLimitBtn = (ConstraintLayout) ViewFinder.requireViewById(R.id.unlockLimitBtn, root);
        lockDelayBtn = (ConstraintLayout) ViewFinder.requireViewById(R.id.lockDelayBtn, root);
        rebootAutoLockBtn = (ConstraintLayout) ViewFinder.requireViewById(R.id.rebootAutoLockBtn, root);
        unlockLimitSubHead = (TextView) ViewFinder.requireViewById(R.id.unlockLimitSubHead, root);
        unlockLimitCount = (TextView) ViewFinder.requireViewById(R.id.unlockLimitCount, root);
        lockDelaySubHead = (TextView) ViewFinder.requireViewById(R.id.lockDelaySubHead, root);
    }

    @NonNull
    public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the layout root itself rather than parent.
        View root = inflater.inflate(R.layout.settings_password, parent, false);
        // parent must be non-null when attachToParent is true; the root is added before the
        // lookups, so a failed lookup leaves it in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
        return new SettingsBinding2((ConstraintLayout) root);
    }
}
