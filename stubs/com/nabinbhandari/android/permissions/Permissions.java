/*
 * Stand-in for the runtime-permission helper library com.nabinbhandari.android:permissions (not served by
 * any registry here): only the members the app calls. Own code, written from the app's callers: it checks
 * the permissions and, when some are missing, asks for them through a headless fragment of the calling
 * activity and reports the user's answer to the handler.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class Permissions {

    private Permissions() {
    }

    /** Request options (the app uses the defaults). */
    public static class Options {
    }

    public static void check(Context context, String[] permissions, String rationale, Options options,
            PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.handler = handler;
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "permissions_request").commitAllowingStateLoss();
        } else {
            handler.onDenied(context, missing);
        }
    }

    /** Headless fragment that asks for the missing permissions and hands the answer on. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionHandler handler;

        @Override
        public void onStart() {
            super.onStart();
            if (permissions != null) {
                requestPermissions(permissions, 7301);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] results) {
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < requested.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(requested[i]);
                }
            }
            PermissionHandler target = handler;
            permissions = null;
            handler = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (target == null) {
                return;
            }
            if (denied.isEmpty()) {
                target.onGranted();
            } else {
                target.onDenied(requireContext(), denied);
            }
        }
    }
}
