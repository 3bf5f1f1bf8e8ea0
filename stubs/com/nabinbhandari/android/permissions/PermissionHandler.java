/*
 * Stand-in for the runtime-permission helper library com.nabinbhandari.android:permissions (not served by
 * any registry here): only the members the app calls. Own code, written from the app's callers.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/** Receives the outcome of {@link Permissions#check}. */
public abstract class PermissionHandler {

    /** Every requested permission is granted. */
    public abstract void onGranted();

    /** At least one permission was refused; {@code deniedPermissions} lists them. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
