/*
 * Holds one record made of an integer id and a package name string, exposing a getter and setter
 * for each. The constructor and setPackageName pass the incoming name to NullChecks before storing
 * it.
 */
package com.example.applocker.room_db.entities;

import androidx.annotation.Keep;

import z.NullChecks;

@Keep
public final class LockedApps {

    private int id;

    private String packageName;

    public LockedApps(int id, String packageName) {
        NullChecks.checkNotNullParameter(packageName, "packageName");
        this.id = id;
        this.packageName = packageName;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPackageName(String packageName) {
        // The setter applies the same NullChecks call as the constructor, so both routes into
        // packageName go through it.
        NullChecks.checkNotNullParameter(packageName, "<set-?>");
        this.packageName = packageName;
    }
}
