/*
 * Carries one share choice: a display label, a package name that the copy entry leaves null, and
 * an icon. Only label and packageName go into a Parcel, so an instance rebuilt from one has a null
 * icon.
 */
package app.share.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class ShareTarget implements Parcelable {
    private String label, packageName;
    private Drawable icon;

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<ShareTarget> CREATOR = new Creator<ShareTarget>() {
        @Override
        public ShareTarget createFromParcel(Parcel in) {
            return new ShareTarget(in);
        }

        @Override
        public ShareTarget[] newArray(int size) {
            return new ShareTarget[size];
        }
    };

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Reads in the same order writeToParcel writes; changing either order alone would swap label
     * and package name.
     */
    protected ShareTarget(Parcel in) {
        label = in.readString();
        packageName = in.readString();
    }

    public ShareTarget(String label, String packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(packageName);
    }
}
