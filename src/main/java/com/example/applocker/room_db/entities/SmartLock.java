/*
 * Holds one record of fifteen mutable fields: an integer id, six strings, seven per-weekday flags
 * and a status flag. It has two constructors. The first assigns every field directly. The second
 * takes a bit mask and rewrites the chosen arguments to null or false before delegating to the
 * first. The getters and setters read and write single fields with no validation and no links
 * between fields.
 */
package com.example.applocker.room_db.entities;

import androidx.annotation.Keep;

import f7.SyntheticMarker;

@Keep
public final class SmartLock {

    private int id;

    private String lockType;

    private String name;

    /**
     * fromTime and toTime are stored as free strings; nothing here parses them or checks that one
     * comes before the other.
     */
    private String fromTime;

    private String toTime;

    private String whenConnected;

    private String whenDisconnected;

    /**
     * The seven day flags run from sunday through saturday. Each is set and read on its own, so
     * any mix, including all false, is accepted.
     */
    private boolean sunday;

    private boolean monday;

    private boolean tuesday;

    private boolean wednesday;

    private boolean thursday;

    private boolean friday;

    private boolean saturday;

    private boolean status;

    /**
     * Full constructor: every argument is stored as given, and any string argument may be null,
     * since none is checked.
     */
    public SmartLock(int id, String lockType, String name, String fromTime, String toTime, String whenConnected, String whenDisconnected, boolean sunday, boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean status) {
        this.id = id;
        this.lockType = lockType;
        this.name = name;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.whenConnected = whenConnected;
        this.whenDisconnected = whenDisconnected;
        this.sunday = sunday;
        this.monday = monday;
        this.tuesday = tuesday;
        this.wednesday = wednesday;
        this.thursday = thursday;
        this.friday = friday;
        this.saturday = saturday;
        this.status = status;
    }

    // Defaults constructor: each set bit in the mask replaces the matching argument with null or false.
    public SmartLock(int id, String lockType, String name, String fromTime, String toTime, String whenConnected, String whenDisconnected, boolean sunday, boolean monday, boolean tuesday, boolean wednesday, boolean thursday, boolean friday, boolean saturday, boolean status, int defaultsMask, SyntheticMarker marker) {
        // Each of the mask bits 2 through 0x4000 controls one argument, in parameter order. Bit 1
        // is never tested, so id always passes through. For example, a mask of 0x82 turns lockType
        // into null and sunday into false, and leaves the other thirteen arguments untouched. The
        // whenDisconnected and status tests use == 0 with the branches swapped, which has the same
        // effect as the != 0 form used elsewhere. The marker argument is only there to give this
        // constructor a distinct signature.
        this(id, (defaultsMask & 2) != 0 ? null : lockType, (defaultsMask & 4) != 0 ? null : name, (defaultsMask & 8) != 0 ? null : fromTime,
                (defaultsMask & 0x10) != 0 ? null : toTime, (defaultsMask & 0x20) != 0 ? null : whenConnected, (defaultsMask & 0x40) == 0 ? whenDisconnected : null,
                (defaultsMask & 0x80) != 0 ? false : sunday, (defaultsMask & 0x100) != 0 ? false : monday, (defaultsMask & 0x200) != 0 ? false : tuesday,
                (defaultsMask & 0x400) != 0 ? false : wednesday, (defaultsMask & 0x800) != 0 ? false : thursday, (defaultsMask & 0x1000) != 0 ? false : friday,
                (defaultsMask & 0x2000) != 0 ? false : saturday, (defaultsMask & 0x4000) == 0 ? status : false);
    }

    /**
     * The getters return the stored values directly. The String fields are immutable, so callers
     * cannot change this object through them.
     */
    public final boolean getFriday() {
        return this.friday;
    }

    public final String getFromTime() {
        return this.fromTime;
    }

    public final int getId() {
        return this.id;
    }

    public final String getLockType() {
        return this.lockType;
    }

    public final boolean getMonday() {
        return this.monday;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getSaturday() {
        return this.saturday;
    }

    public final boolean getStatus() {
        return this.status;
    }

    public final boolean getSunday() {
        return this.sunday;
    }

    public final boolean getThursday() {
        return this.thursday;
    }

    public final String getToTime() {
        return this.toTime;
    }

    public final boolean getTuesday() {
        return this.tuesday;
    }

    public final boolean getWednesday() {
        return this.wednesday;
    }

    public final String getWhenConnected() {
        return this.whenConnected;
    }

    public final String getWhenDisconnected() {
        return this.whenDisconnected;
    }

    /**
     * Unlike LockedApps, no setter here checks for null, so any String field can be cleared by
     * passing null.
     */
    public final void setFriday(boolean friday) {
        this.friday = friday;
    }

    public final void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public final void setMonday(boolean monday) {
        this.monday = monday;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    public final void setStatus(boolean status) {
        this.status = status;
    }

    public final void setSunday(boolean sunday) {
        this.sunday = sunday;
    }

    public final void setThursday(boolean thursday) {
        this.thursday = thursday;
    }

    public final void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public final void setTuesday(boolean tuesday) {
        this.tuesday = tuesday;
    }

    public final void setWednesday(boolean wednesday) {
        this.wednesday = wednesday;
    }

    public final void setWhenConnected(String whenConnected) {
        this.whenConnected = whenConnected;
    }

    /**
     * whenDisconnected and whenConnected are written separately, and setting one never changes the
     * other.
     */
    public final void setWhenDisconnected(String whenDisconnected) {
        this.whenDisconnected = whenDisconnected;
    }
}
