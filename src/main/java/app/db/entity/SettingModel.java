/*
 * Holds six on/off preferences and lets Android pass them between components as a Parcelable.
 * equals, hashing and toString all cover the same six flags. The no-argument constructor goes
 * through the masked constructor with every bit set, so countryShortcut, sourceShortcut,
 * shortlistedShortcut and notification begin true, while doNotDisturb and saveData begin false.
 * writeToParcel writes each flag as an int in constructor parameter order, and CREATOR rebuilds
 * the object by passing six ints, read in that order, straight to the full constructor.
 */
package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingModel implements Parcelable {

    private boolean shortlistedShortcut;

    private boolean saveData;

    private boolean doNotDisturb;

    private boolean countryShortcut;

    private boolean sourceShortcut;

    private boolean notification;

    public final void setCountryShortcut(boolean countryShortcut) {
        this.countryShortcut = countryShortcut;
    }

    public final boolean isCountryShortcut() {
        return this.countryShortcut;
    }

    public final void setDoNotDisturb(boolean doNotDisturb) {
        this.doNotDisturb = doNotDisturb;
    }

    public final boolean isDoNotDisturb() {
        return this.doNotDisturb;
    }

    public final void setNotification(boolean notification) {
        this.notification = notification;
    }

    public final boolean isNotification() {
        return this.notification;
    }

    public final void setSaveData(boolean saveData) {
        this.saveData = saveData;
    }

    public final boolean isSaveData() {
        return this.saveData;
    }

    public final void setShortlistedShortcut(boolean shortlistedShortcut) {
        this.shortlistedShortcut = shortlistedShortcut;
    }

    public final boolean isShortlistedShortcut() {
        return this.shortlistedShortcut;
    }

    public final void setSourceShortcut(boolean sourceShortcut) {
        this.sourceShortcut = sourceShortcut;
    }

    public final boolean isSourceShortcut() {
        return this.sourceShortcut;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // Flags are written as ints rather than bytes, and in the same order as the six-argument
        // constructor's parameters. That matching order is what lets createFromParcel pass its
        // reads straight through.
        parcel.writeInt(this.countryShortcut ? 1 : 0);
        parcel.writeInt(this.sourceShortcut ? 1 : 0);
        parcel.writeInt(this.shortlistedShortcut ? 1 : 0);
        parcel.writeInt(this.notification ? 1 : 0);
        parcel.writeInt(this.doNotDisturb ? 1 : 0);
        parcel.writeInt(this.saveData ? 1 : 0);
    }

    public int describeContents() {
        return 0;
    }

    public SettingModel(boolean countryShortcut, boolean sourceShortcut, boolean shortlistedShortcut, boolean notification, boolean doNotDisturb, boolean saveData) {
        this.countryShortcut = countryShortcut;
        this.sourceShortcut = sourceShortcut;
        this.shortlistedShortcut = shortlistedShortcut;
        this.notification = notification;
        this.doNotDisturb = doNotDisturb;
        this.saveData = saveData;
    }

    // Uses default values for the arguments whose bits are set in mask.
    public SettingModel(boolean countryShortcut, boolean sourceShortcut, boolean shortlistedShortcut, boolean notification, boolean doNotDisturb, boolean saveData, int mask, DefaultConstructorMarker marker) {
        // Each mask bit replaces one parameter with its default, in parameter order. Bits 1, 2, 4
        // and 8 force true for countryShortcut, sourceShortcut, shortlistedShortcut and
        // notification, and bits 16 and 32 force false for doNotDisturb and saveData. For example,
        // mask 8 with all-false arguments turns on only notification.
        this((mask & 1) != 0 ? true : countryShortcut,
                (mask & 2) != 0 ? true : sourceShortcut,
                (mask & 4) != 0 ? true : shortlistedShortcut,
                (mask & 8) != 0 ? true : notification,
                (mask & 16) != 0 ? false : doNotDisturb,
                (mask & 32) != 0 ? false : saveData);
    }

    public SettingModel() {
        // 63 sets all six bits, so the six false arguments are each replaced by their defaults.
        this(false, false, false, false, false, false, 63, (DefaultConstructorMarker) null);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SettingModel) {
                SettingModel other = (SettingModel) o;
                // Equality needs all six flags to match, which agrees with hashCode combining the
                // same six.
                if (this.countryShortcut == other.countryShortcut && this.sourceShortcut == other.sourceShortcut && this.shortlistedShortcut == other.shortlistedShortcut && this.notification == other.notification && this.doNotDisturb == other.doNotDisturb && this.saveData == other.saveData) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "SettingModel(countryShortcut=" + this.countryShortcut + ", sourceShortcut=" + this.sourceShortcut + ", shortlistedShortcut=" + this.shortlistedShortcut + ", notification=" + this.notification + ", doNotDisturb=" + this.doNotDisturb + ", saveData=" + this.saveData + ")";
    }

    public int hashCode() {
        // Each step multiplies by 31 and adds 1 or 0 for the next flag. The default object runs 1,
        // 32, 993, 30784, 954304 and finishes at 29583424.
        int result = this.countryShortcut ? 1 : 0;
        result = result * 31 + (this.sourceShortcut ? 1 : 0);
        result = result * 31 + (this.shortlistedShortcut ? 1 : 0);
        result = result * 31 + (this.notification ? 1 : 0);
        result = result * 31 + (this.doNotDisturb ? 1 : 0);
        result = result * 31 + (this.saveData ? 1 : 0);
        return result;
    }

    public static final class SettingModelCreator implements Creator {

        public final SettingModel createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the six reads fill countryShortcut
            // through saveData in the order writeToParcel wrote them. Any nonzero int reads as
            // true.
            return new SettingModel(in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0);
        }

        public final SettingModel[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new SettingModel[size];
        }
    }

    /**
     * Android looks up this static field named CREATOR to rebuild SettingModel objects from a
     * Parcel.
     */
    public static final SettingModel.SettingModelCreator CREATOR = new SettingModel.SettingModelCreator();
}
