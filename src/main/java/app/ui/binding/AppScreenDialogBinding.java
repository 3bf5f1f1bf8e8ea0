/*
 * Holds typed references to the views of the dialog_app_screen layout. inflate builds the view
 * tree with no parent and looks up 42 child IDs one after another. It throws a
 * NullPointerException naming the first ID it cannot find. It then casts the root to
 * ConstraintLayout and passes the root plus 24 of the found children to the constructor. The other
 * 18 lookups only require that those views exist. Every field is final and set once in the
 * constructor, so a binding never changes after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/**
 * View binding for the {@code dialog_app_screen} layout.
 * <p>
 * Provides type-safe references to the views of
 * {@code res/layout/dialog_app_screen.xml}.
 * </p>
 */
public final class AppScreenDialogBinding {

    /** Root layout — {@link ConstraintLayout}. */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Bound from the app_img view.
     */
    @NonNull
    public final ImageView appImage;

    /**
     * A TextView bound from the appName view.
     */
    @NonNull
    public final TextView appNameText;

    /**
     * LinearLayout bound from auto_rotation. The separate auto_rotation_text view is required by
     * inflate but gets no field.
     */
    @NonNull
    public final LinearLayout autoRotationLayout;

    /**
     * Bound from brightness_seekbar. Nothing in this binding sets its range, progress or listener,
     * so callers do that.
     */
    @NonNull
    public final SeekBar brightnessSeekBar;

    /**
     * A TextView bound from cancel_btn, so click handling for cancel is attached to a text view,
     * not a Button.
     */
    @NonNull
    public final TextView cancelButton;

    /**
     * Bound from cl_screen_brightness. This is a different view from screenBrightnessButton, which
     * comes from screen_brightness_btn.
     */
    @NonNull
    public final ConstraintLayout screenBrightnessLayout;

    /**
     * Bound from container_rotation, not from screen_rotation_container; the latter is only
     * checked for presence.
     */
    @NonNull
    public final LinearLayout rotationContainer;

    /**
     * Bound from the keep_screen_on_btn ID despite the Layout suffix in the field name.
     */
    @NonNull
    public final ConstraintLayout keepScreenOnLayout;

    /**
     * Bound from landscape_reverse. The iv_landscape_reverse icon is required by inflate but has
     * no field here.
     */
    @NonNull
    public final ConstraintLayout landscapeReverseLayout;

    /**
     * Bound from the landscape_rotate ID.
     */
    @NonNull
    public final ConstraintLayout landscapeRotateLayout;

    /**
     * Bound from the landscape_sensor ID.
     */
    @NonNull
    public final ConstraintLayout landscapeSensorLayout;

    /** Bound from line1, the divider under the app header. */
    @NonNull
    public final View dividerLine;

    /**
     * A TextView bound from ok_btn.
     */
    @NonNull
    public final TextView okButton;

    /**
     * Bound from portrait_reverse. As with the landscape views, the matching iv_ icon is checked
     * but not kept.
     */
    @NonNull
    public final ConstraintLayout portraitReverseLayout;

    /**
     * Bound from the portrait_rotate ID.
     */
    @NonNull
    public final ConstraintLayout portraitRotateLayout;

    /**
     * Bound from the portrait_sensor ID.
     */
    @NonNull
    public final ConstraintLayout portraitSensorLayout;

    /**
     * Bound from radio1. Its type is SwitchCompat, so callers use switch methods on it rather than
     * radio-button ones.
     */
    @NonNull
    public final SwitchCompat radioOne;

    /**
     * Bound from radio2, also a SwitchCompat.
     */
    @NonNull
    public final SwitchCompat radioTwo;

    /**
     * Bound from radio4, which is an ImageView, not a switch. Code that handles radioOne and
     * radioTwo as a group must treat this one separately.
     */
    @NonNull
    public final ImageView radioFourIcon;

    /**
     * A TextView bound from reset_btn.
     */
    @NonNull
    public final TextView resetButton;

    /**
     * Bound from screen_brightness_btn, distinct from screenBrightnessLayout.
     */
    @NonNull
    public final ConstraintLayout screenBrightnessButton;

    /**
     * Bound from the screen_rotation_btn ID.
     */
    @NonNull
    public final ConstraintLayout screenRotationButton;

    /**
     * Bound from the screen_rotation_switch ID.
     */
    @NonNull
    public final SwitchCompat screenRotationSwitch;

    /**
     * Bound from seekProgressText. Nothing here keeps it in step with brightnessSeekBar, so any
     * link to the seek bar's progress is made by callers.
     */
    @NonNull
    public final TextView seekProgressText;

    /**
     * Creates a new {@code AppScreenDialogBinding}.
     *
     * @param rootLayout the root {@link ConstraintLayout}.
     * @param appImage app image {@link ImageView}.
     * @param appNameText app name {@link TextView}.
     * @param autoRotationLayout auto rotation {@link LinearLayout}.
     * @param brightnessSeekBar brightness {@link SeekBar}.
     * @param cancelButton cancel button {@link TextView}.
     * @param screenBrightnessLayout screen brightness {@link ConstraintLayout}.
     * @param rotationContainer rotation {@link LinearLayout}.
     * @param keepScreenOnLayout keep screen on {@link ConstraintLayout}.
     * @param landscapeReverseLayout landscape reverse {@link ConstraintLayout}.
     * @param landscapeRotateLayout landscape rotate {@link ConstraintLayout}.
     * @param landscapeSensorLayout landscape sensor {@link ConstraintLayout}.
     * @param dividerLine divider {@link View}.
     * @param okButton OK button {@link TextView}.
     * @param portraitReverseLayout portrait reverse {@link ConstraintLayout}.
     * @param portraitRotateLayout portrait rotate {@link ConstraintLayout}.
     * @param portraitSensorLayout portrait sensor {@link ConstraintLayout}.
     * @param radioOne first {@link SwitchCompat}.
     * @param radioTwo second {@link SwitchCompat}.
     * @param radioFourIcon {@link ImageView}.
     * @param resetButton reset button {@link TextView}.
     * @param screenBrightnessButton screen brightness button {@link ConstraintLayout}.
     * @param screenRotationButton screen rotation button {@link ConstraintLayout}.
     * @param screenRotationSwitch screen rotation {@link SwitchCompat}.
     * @param seekProgressText progress {@link TextView}.
     */
    public AppScreenDialogBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView appImage,
            @NonNull TextView appNameText,
            @NonNull LinearLayout autoRotationLayout,
            @NonNull SeekBar brightnessSeekBar,
            @NonNull TextView cancelButton,
            @NonNull ConstraintLayout screenBrightnessLayout,
            @NonNull LinearLayout rotationContainer,
            @NonNull ConstraintLayout keepScreenOnLayout,
            @NonNull ConstraintLayout landscapeReverseLayout,
            @NonNull ConstraintLayout landscapeRotateLayout,
            @NonNull ConstraintLayout landscapeSensorLayout,
            @NonNull View dividerLine,
            @NonNull TextView okButton,
            @NonNull ConstraintLayout portraitReverseLayout,
            @NonNull ConstraintLayout portraitRotateLayout,
            @NonNull ConstraintLayout portraitSensorLayout,
            @NonNull SwitchCompat radioOne,
            @NonNull SwitchCompat radioTwo,
            @NonNull ImageView radioFourIcon,
            @NonNull TextView resetButton,
            @NonNull ConstraintLayout screenBrightnessButton,
            @NonNull ConstraintLayout screenRotationButton,
            @NonNull SwitchCompat screenRotationSwitch,
            @NonNull TextView seekProgressText) {
        // Each argument is stored as given, with no lookup and no runtime null check; @NonNull is
        // only an annotation for tools. Many parameters share the ConstraintLayout, TextView or
        // SwitchCompat type. Swapping two of them in a call still compiles but binds the wrong
        // views.
        this.rootLayout = rootLayout;
        this.appImage = appImage;
        this.appNameText = appNameText;
        this.autoRotationLayout = autoRotationLayout;
        this.brightnessSeekBar = brightnessSeekBar;
        this.cancelButton = cancelButton;
        this.screenBrightnessLayout = screenBrightnessLayout;
        this.rotationContainer = rotationContainer;
        this.keepScreenOnLayout = keepScreenOnLayout;
        this.landscapeReverseLayout = landscapeReverseLayout;
        this.landscapeRotateLayout = landscapeRotateLayout;
        this.landscapeSensorLayout = landscapeSensorLayout;
        this.dividerLine = dividerLine;
        this.okButton = okButton;
        this.portraitReverseLayout = portraitReverseLayout;
        this.portraitRotateLayout = portraitRotateLayout;
        this.portraitSensorLayout = portraitSensorLayout;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioFourIcon = radioFourIcon;
        this.resetButton = resetButton;
        this.screenBrightnessButton = screenBrightnessButton;
        this.screenRotationButton = screenRotationButton;
        this.screenRotationSwitch = screenRotationSwitch;
        this.seekProgressText = seekProgressText;
    }

    /**
     * Inflates the {@code dialog_app_screen} layout without a parent and
     * returns its binding.
     *
     * @param inflater the {@link LayoutInflater} from the inflating
     *                 context.
     * @return a new {@link AppScreenDialogBinding} bound to the
     *         inflated layout.
     * @throws NullPointerException if any required view ID is missing
     *                              from the inflated root view.
     */
    @NonNull
    public static AppScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the layout's own root comes back detached.
        // Because there is no parent, the root's layout_ attributes are not turned into
        // LayoutParams, so whatever later hosts the view decides its size.
        View rootView = inflater.inflate(R.layout.dialog_app_screen, null, false);

        // Reused for every lookup and set just before each one, so the exception message always
        // names the ID that has just failed.
        int id;

        // One local per looked-up view, including views that are never passed to the constructor.
        // They are filled in the order of the checks below.
        ConstraintLayout root;
        ImageView appImage;
        TextView appNameText;
        LinearLayout autoRotationLayout;
        SeekBar brightnessSeekBar;
        TextView cancelButton;
        ConstraintLayout clAppIcon;
        ConstraintLayout screenBrightnessLayout;
        LinearLayout rotationContainer;
        // These six icon locals are filled only to prove that the views exist; the binding keeps
        // none of them.
        ImageView ivLandscapeReverse;
        ImageView ivLandscapeRotate;
        ImageView ivLandscapeSensor;
        ImageView ivPortraitReverse;
        ImageView ivPortraitRotate;
        ImageView ivPortraitSensor;
        ConstraintLayout keepScreenOnLayout;
        // The heading and sub-heading texts for each option are required in the same way and
        // likewise have no field.
        TextView keepScreenOnHead;
        TextView keepScreenOnSubHead;
        ConstraintLayout landscapeReverseLayout;
        ConstraintLayout landscapeRotateLayout;
        ConstraintLayout landscapeSensorLayout;
        View dividerLine;
        RelativeLayout line2;
        TextView okButton;
        ConstraintLayout portraitReverseLayout;
        ConstraintLayout portraitRotateLayout;
        ConstraintLayout portraitSensorLayout;
        SwitchCompat radioOne;
        SwitchCompat radioTwo;
        ImageView radioFourIcon;
        TextView resetButton;
        ConstraintLayout screenBrightnessButton;
        TextView screenBrightnessHead;
        TextView screenBrightnessSubHead;
        ConstraintLayout screenRotationButton;
        ConstraintLayout screenRotationContainer;
        TextView screenRotationHead;
        TextView screenRotationSubHead;
        SwitchCompat screenRotationSwitch;
        ScrollView scrollView;
        TextView seekProgressText;

        // Each block assigns the lookup result and tests it in one expression; a null result stops
        // inflate at once. Checks run in this order, so if both radio2 and reset_btn were absent,
        // only radio2 would be reported, with a name of the form package:id/radio2 from
        // getResourceName.
        id = R.id.app_img;
        if ((appImage = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Result becomes appNameText.
        id = R.id.appName;
        if ((appNameText = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Result becomes autoRotationLayout.
        id = R.id.auto_rotation;
        if ((autoRotationLayout = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // auto_rotation_text (TextView, not stored but required)
        id = R.id.auto_rotation_text;
        if ((ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Result becomes brightnessSeekBar.
        id = R.id.brightness_seekbar;
        if ((brightnessSeekBar = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // buttons_container (ConstraintLayout, not stored but required)
        id = R.id.buttons_container;
        if ((ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Result becomes cancelButton.
        id = R.id.cancel_btn;
        if ((cancelButton = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // cl_app_icon (ConstraintLayout, not stored but required)
        id = R.id.cl_app_icon;
        if ((clAppIcon = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Result is stored as screenBrightnessLayout. The screen_brightness_btn view is a separate
        // check further down.
        id = R.id.cl_screen_brightness;
        if ((screenBrightnessLayout = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Result feeds rotationContainer.
        id = R.id.container_rotation;
        if ((rotationContainer = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Start of the six iv_ icon checks. A layout missing any of them fails here even though
        // the binding exposes no icon field.
        id = R.id.iv_landscape_reverse;
        if ((ivLandscapeReverse = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_landscape_rotate;
        if ((ivLandscapeRotate = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_landscape_sensor;
        if ((ivLandscapeSensor = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_portrait_reverse;
        if ((ivPortraitReverse = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_portrait_rotate;
        if ((ivPortraitRotate = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.iv_portrait_sensor;
        if ((ivPortraitSensor = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // keep_screen_on_btn is stored as keepScreenOnLayout.
        id = R.id.keep_screen_on_btn;
        if ((keepScreenOnLayout = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Required only; it has no field.
        id = R.id.keep_screen_on_head;
        if ((keepScreenOnHead = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.keep_screen_on_sub_head;
        if ((keepScreenOnSubHead = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The three landscape option containers below are the stored views; their icons were
        // checked above.
        id = R.id.landscape_reverse;

        if ((landscapeReverseLayout = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.landscape_rotate;
        if ((landscapeRotateLayout = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.landscape_sensor;
        if ((landscapeSensorLayout = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // line1 is the view stored as dividerLine.
        id = R.id.line1;
        if ((dividerLine = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // line2 is only checked for presence; it does not reach the binding.
        id = R.id.line2;
        if ((line2 = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.ok_btn;
        if ((okButton = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The three portrait option containers are stored, in the same way as the landscape ones.
        id = R.id.portrait_reverse;
        if ((portraitReverseLayout = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.portrait_rotate;
        if ((portraitRotateLayout = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.portrait_sensor;
        if ((portraitSensorLayout = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // radio1 and radio2 are read into SwitchCompat locals.
        id = R.id.radio1;
        if ((radioOne = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.radio2;
        if ((radioTwo = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // radio4 goes into an ImageView local, unlike radio1 and radio2.
        id = R.id.radio4;
        if ((radioFourIcon = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.reset_btn;
        if ((resetButton = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.screen_brightness_btn;
        if ((screenBrightnessButton = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The brightness heading and sub-heading are required but are not passed on.
        id = R.id.screen_brightness_head;
        if ((screenBrightnessHead = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.screen_brightness_sub_head;
        if ((screenBrightnessSubHead = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.screen_rotation_btn;
        if ((screenRotationButton = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // This container and the rotation heading texts below are required only. rotationContainer
        // came from container_rotation instead.
        id = R.id.screen_rotation_container;
        if ((screenRotationContainer = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.screen_rotation_head;
        if ((screenRotationHead = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        id = R.id.screen_rotation_sub_head;
        if ((screenRotationSubHead = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // Result becomes screenRotationSwitch.
        id = R.id.screen_rotation_switch;
        if ((screenRotationSwitch = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // scrollView (ScrollView, not stored but required)
        id = R.id.scrollView;
        if ((scrollView = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // This is the last check; once it passes, every required view has been found.
        id = R.id.seekProgressText;
        if ((seekProgressText = ViewFinder.findChildViewById(id, rootView)) == null)
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));

        // The cast comes only after all child checks. A layout with a missing child therefore
        // reports the missing ID before any problem with the root's type. A root that is not a
        // ConstraintLayout throws ClassCastException here.
        root = (ConstraintLayout) rootView;

        // Arguments follow the constructor's parameter order exactly. The locals that were only
        // checked are left out.
        return new AppScreenDialogBinding(root,
                appImage,
                appNameText,
                autoRotationLayout,
                brightnessSeekBar,
                cancelButton,
                screenBrightnessLayout,
                rotationContainer,
                keepScreenOnLayout,
                landscapeReverseLayout,
                landscapeRotateLayout,
                landscapeSensorLayout,
                dividerLine,
                okButton,
                portraitReverseLayout,
                portraitRotateLayout,
                portraitSensorLayout,
                radioOne,
                radioTwo,
                radioFourIcon,
                resetButton,
                screenBrightnessButton,
                screenRotationButton,
                screenRotationSwitch,
                seekProgressText);
    }

    /**
     * Returns the root view of this binding.
     *
     * @return the root {@link ConstraintLayout}
     */
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the object passed as rootLayout, the top of the inflated tree.
        return rootLayout;
    }
}
