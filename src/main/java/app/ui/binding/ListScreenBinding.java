/*
 * Holds typed references to the fragment_hide_media layout. inflate builds the tree, attaches it
 * only when asked and a parent exists, and fetches 12 children by ID through
 * ViewFinder.requireViewById. Each child is cast to its parameter's type. The constructor stores
 * every view under a general name. It stores nine of them again under a second name, so both names
 * point to the same objects. All fields are final and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/**
 * View binding holding type-safe references to the views of a list screen layout: the vault's
 * selection list of hidden items (fragment_hide_media, HideMediaFragment).
 */
public final class ListScreenBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final View separator;

    /**
     * Same object as rlAll, fetched by the rlAll ID.
     */
    @NonNull
    public final LinearLayout containerOne;

    /**
     * Same object as rectangleHide.
     */
    @NonNull
    public final LinearLayout containerTwo;

    /**
     * Same object as btnShare.
     */
    @NonNull
    public final LinearLayout containerThree;

    /**
     * Same object as cancelSelection.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Same object as checkboxAll.
     */
    @NonNull
    public final AppCompatRadioButton radioButton;

    /**
     * Same object as noSelection.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Same object as btnUnhide. It is the eleventh constructor parameter, after subtitleText, not
     * next to containerThree.
     */
    @NonNull
    public final LinearLayout containerFour;

    /**
     * Same object as btnDelete.
     */
    @NonNull
    public final LinearLayout containerFive;

    /**
     * Same object as rvDetail.
     */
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
        // The alias fields are set from the same arguments, so each pair of names always refers to
        // one view. A direct constructor call gives both names whatever views it passes.
        this.root = rootView;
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
        this.rlAll = containerOne;
        this.rectangleHide = containerTwo;
        this.btnShare = containerThree;
        this.btnUnhide = containerFour;
        this.btnDelete = containerFive;
        this.cancelSelection = icon;
        this.checkboxAll = radioButton;
        this.noSelection = subtitleText;
        this.rvDetail = recyclerView;
    }

    /**
     * Declared after the constructor but, like every final field, assigned in it.
     */
    @NonNull
    public final ConstraintLayout root;

    /** HideMediaFragment's names for the views above. */
    @NonNull
    public final LinearLayout rlAll;

    @NonNull
    public final LinearLayout rectangleHide;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final LinearLayout btnUnhide;

    @NonNull
    public final LinearLayout btnDelete;

    @NonNull
    public final ImageView cancelSelection;

    @NonNull
    public final AppCompatRadioButton checkboxAll;

    @NonNull
    public final TextView noSelection;

    @NonNull
    public final RecyclerView rvDetail;

    /**
     * Returns the root the constructor received.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the parent build LayoutParams for the
        // root from its layout_ attributes without adding the view yet.
        View root = inflater.inflate(R.layout.fragment_hide_media, parent, false);
        // A null parent skips attaching even when attachToParent is true, so the caller then gets
        // a detached tree.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The argument order must match the constructor. btnUnhide and btnDelete come after
        // noSelection, so moving them would shift views into the wrong fields.
        return new ListScreenBinding((ConstraintLayout) root,
                (TextView) ViewFinder.requireViewById(R.id.titleText, root),
                ViewFinder.requireViewById(R.id.divider, root),
                ViewFinder.requireViewById(R.id.separator, root),
                (LinearLayout) ViewFinder.requireViewById(R.id.rlAll, root),
                (LinearLayout) ViewFinder.requireViewById(R.id.rectangleHide, root),
                (LinearLayout) ViewFinder.requireViewById(R.id.btnShare, root),
                (ImageView) ViewFinder.requireViewById(R.id.cancelSelection, root),
                (AppCompatRadioButton) ViewFinder.requireViewById(R.id.checkboxAll, root),
                (TextView) ViewFinder.requireViewById(R.id.noSelection, root),
                (LinearLayout) ViewFinder.requireViewById(R.id.btnUnhide, root),
                (LinearLayout) ViewFinder.requireViewById(R.id.btnDelete, root),
                (RecyclerView) ViewFinder.requireViewById(R.id.rvDetail, root));
    }
}
