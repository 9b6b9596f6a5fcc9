/*
 * Holds one source record that Gson fills through @SerializedName keys, plus selected, localName
 * and localPath fields that have no explicit key, and lets Android pass it as a Parcelable.
 * writeToParcel writes nine values in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order. countryId starts as an empty string, but both its
 * setter and the parcel read can replace it with null.
 */
package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SourceModel implements Parcelable {

    @SerializedName("id")
    private int id;

    /**
     * selected is also written to the parcel, so a selection survives passing the object between
     * components.
     */
    private boolean selected;

    @SerializedName("countryId")
    private String countryId = "";

    @SerializedName("name")
    private String name;

    @SerializedName("shortlist")
    private boolean shortlist;

    @SerializedName("image")
    private String image;

    private String localName;

    @SerializedName("type")
    private int type;

    private String localPath;

    public SourceModel() {
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public final void setShortlist(boolean shortlist) {
        this.shortlist = shortlist;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final void setLocalName(String localName) {
        this.localName = localName;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final String getName() {
        return this.name;
    }

    public final String getLocalName() {
        return this.localName;
    }

    public final boolean isShortlist() {
        return this.shortlist;
    }

    public final String getCountryId() {
        return this.countryId;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * The order is id, countryId, name, image, shortlist byte, type, selected byte, localPath,
     * localName. The two flags sit between other fields, so reordering either side alone misreads
     * everything after the change.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.countryId);
        parcel.writeString(this.name);
        parcel.writeString(this.image);
        parcel.writeByte((byte) (this.shortlist ? 1 : 0));
        parcel.writeInt(this.type);
        parcel.writeByte((byte) (this.selected ? 1 : 0));
        parcel.writeString(this.localPath);
        parcel.writeString(this.localName);
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public SourceModel(Parcel parcel) {
        this();
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        this.id = parcel.readInt();
        // There is no null check here, so a null countryId written by writeToParcel comes back as
        // null and replaces the empty-string default.
        this.countryId = parcel.readString();
        this.name = parcel.readString();
        this.image = parcel.readString();
        boolean flag;
        // Any nonzero byte reads as true. The same flag variable is reused for selected below, so
        // it must be assigned to shortlist before the next read.
        if (parcel.readByte() != (byte) 0) {
            flag = true;
        } else {
            flag = false;
        }

        this.shortlist = flag;
        this.type = parcel.readInt();
        if (parcel.readByte() != (byte) 0) {
            flag = true;
        } else {
            flag = false;
        }

        this.selected = flag;
        this.localPath = parcel.readString();
        this.localName = parcel.readString();
    }

    public static final class SourceModelCreator implements Creator<SourceModel> {

        public SourceModel createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new SourceModel(parcel);
        }

        /**
         * Returns an array of the requested size filled with nulls, which the caller then
         * populates.
         */
        public SourceModel[] newArray(int size) {
            return new SourceModel[size];
        }
    }

    /**
     * Android looks up this static field named CREATOR to rebuild SourceModel objects from a
     * Parcel.
     */
    public static final SourceModel.SourceModelCreator CREATOR = new SourceModel.SourceModelCreator();
}
