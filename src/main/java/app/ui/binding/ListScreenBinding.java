package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding holding type-safe references to the views of a list screen layout.
 * <p>
 * The root layout passed to the constructor is not kept.
 * </p>
 */
public final class ListScreenBinding {

    /**
     * Every field is final and set once by the constructor, so a binding always refers to the same
     * view instances for its whole lifetime.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final View separator;

    /**
     * containerOne through containerFive share the LinearLayout type. Only the constructor's
     * argument position ties each one to its view, so swapping two arguments still compiles.
     */
    @NonNull
    public final LinearLayout containerOne;

    @NonNull
    public final LinearLayout containerTwo;

    @NonNull
    public final LinearLayout containerThree;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout containerFour;

    @NonNull
    public final LinearLayout containerFive;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Creates a new {@code ListScreenBinding}.
     *
     * @param rootView the root {@link ConstraintLayout}.
     * @param titleText title {@link TextView}.
     * @param divider divider {@link View}.
     * @param separator separator {@link View}.
     * @param containerOne first {@link LinearLayout}.
     * @param containerTwo second {@link LinearLayout}.
     * @param containerThree third {@link LinearLayout}.
     * @param icon icon {@link ImageView}.
     * @param radioButton {@link AppCompatRadioButton}.
     * @param subtitleText subtitle {@link TextView}.
     * @param containerFour fourth {@link LinearLayout}.
     * @param containerFive fifth {@link LinearLayout}.
     * @param recyclerView item list {@link RecyclerView}.
     */
    public ListScreenBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull View divider,
            @NonNull View separator,
            @NonNull LinearLayout containerOne,
            @NonNull LinearLayout containerTwo,
            @NonNull LinearLayout containerThree,
            @NonNull ImageView icon,
            @NonNull AppCompatRadioButton radioButton,
            @NonNull TextView subtitleText,
            @NonNull LinearLayout containerFour,
            @NonNull LinearLayout containerFive,
            @NonNull RecyclerView recyclerView) {
        // Only the child views are assigned. rootView is accepted but dropped and no getter
        // returns it, so code that needs the root must keep its own reference.
        this.titleText = titleText;
        this.divider = divider;
        this.separator = separator;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.containerThree = containerThree;
        this.icon = icon;
        this.radioButton = radioButton;
        this.subtitleText = subtitleText;
        this.containerFour = containerFour;
        this.containerFive = containerFive;
        this.recyclerView = recyclerView;
    }
}
