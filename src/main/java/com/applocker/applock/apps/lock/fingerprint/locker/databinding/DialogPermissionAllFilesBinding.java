package com.applocker.applock.apps.lock.fingerprint.locker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applocker.applock.apps.lock.fingerprint.locker.R;

import views.ViewFinder;

/** Views of dialog_permission_all_files, the vault's all-files access sheet. */
public final class DialogPermissionAllFilesBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final TextView allowBtn;

    private DialogPermissionAllFilesBinding(@NonNull ConstraintLayout root) {
        this.root = root;
        allowBtn = (TextView) ViewFinder.requireViewById(R.id.allowBtn, root);
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogPermissionAllFilesBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_permission_all_files, null, false);
        return new DialogPermissionAllFilesBinding((ConstraintLayout) root);
    }
}
