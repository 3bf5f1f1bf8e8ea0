package com.applocker.applock.apps.lock.fingerprint.locker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.applocker.applock.apps.lock.fingerprint.locker.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.binding.NativeAdViewBinding;
import views.ViewFinder;

/** Views of fragment_un_hide_media, the vault's picker of photos and videos to hide. */
public final class FragmentUnHideMediaBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView backArrow;
    @NonNull public final LinearLayout rlFolder;
    @NonNull public final TextView descriptionText;
    @NonNull public final TextView emptyFolderTitle;
    @NonNull public final LinearLayout lnSelection;
    @NonNull public final AppCompatRadioButton checkboxAll;
    @NonNull public final ShimmerFrameLayout shimmerLay;
    @NonNull public final NativeAdViewBinding adContainer;
    @NonNull public final RecyclerView rvDetail;
    @NonNull public final View rlNoMediaFound;
    @NonNull public final ProgressBar waitingProgress;
    @NonNull public final View overlaybottom;
    @NonNull public final LinearLayout rectangleHide;
    @NonNull public final TextView numberHidden;
    @NonNull public final FrameLayout rlFolderView;
    @NonNull public final View viewHideFolderScreen;
    @NonNull public final RecyclerView primaryRecycler;

    private FragmentUnHideMediaBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        backArrow = (ImageView) ViewFinder.requireViewById(R.id.backArrow, root);
        rlFolder = (LinearLayout) ViewFinder.requireViewById(R.id.rlFolder, root);
        descriptionText = (TextView) ViewFinder.requireViewById(R.id.descriptionText, root);
        emptyFolderTitle = (TextView) ViewFinder.requireViewById(R.id.emptyFolderTitle, root);
        lnSelection = (LinearLayout) ViewFinder.requireViewById(R.id.lnSelection, root);
        checkboxAll = (AppCompatRadioButton) ViewFinder.requireViewById(R.id.checkboxAll, root);
        shimmerLay = (ShimmerFrameLayout) ViewFinder.requireViewById(R.id.shimmerLay, root);
        adContainer = NativeAdViewBinding.bind(ViewFinder.requireViewById(R.id.adContainer, root));
        rvDetail = (RecyclerView) ViewFinder.requireViewById(R.id.rvDetail, root);
        rlNoMediaFound = ViewFinder.requireViewById(R.id.rlNoMediaFound, root);
        waitingProgress = (ProgressBar) ViewFinder.requireViewById(R.id.waitingProgress, root);
        overlaybottom = ViewFinder.requireViewById(R.id.overlaybottom, root);
        rectangleHide = (LinearLayout) ViewFinder.requireViewById(R.id.rectangleHide, root);
        numberHidden = (TextView) ViewFinder.requireViewById(R.id.numberHidden, root);
        rlFolderView = (FrameLayout) ViewFinder.requireViewById(R.id.rlFolderView, root);
        viewHideFolderScreen = ViewFinder.requireViewById(R.id.viewHideFolderScreen, root);
        primaryRecycler = (RecyclerView) ViewFinder.requireViewById(R.id.primaryRecycler, root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentUnHideMediaBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_un_hide_media, null, false);
        return new FragmentUnHideMediaBinding((ConstraintLayout) root);
    }
}
