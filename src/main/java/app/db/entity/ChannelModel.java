/*
 * Holds one channel record that Gson can fill from JSON through the @SerializedName keys and that
 * Android can pass between components as a Parcelable. writeToParcel writes eight fields in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must always change together. sourceId and name start as empty strings and
 * their setters reject null, while url, description and notes may stay null.
 */
package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelModel implements Parcelable {

    @SerializedName("sourceId")
    private String sourceId = "";

    @SerializedName("shortlist")
    private boolean shortlist;

    @SerializedName("name")
    private String name = "";

    private String description;

    private String notes;

    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private int type;

    @SerializedName("url")
    private String url;

    public ChannelModel() {
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setName(String name) {
        // Kotlin's null check throws on a null argument, which keeps name non-null for
        // writeToParcel and for the Parcel constructor's own check.
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setNotes(String notes) {
        this.notes = notes;
    }

    public final void setShortlist(boolean shortlist) {
        this.shortlist = shortlist;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final boolean isShortlist() {
        return this.shortlist;
    }

    public final String getNotes() {
        return this.notes;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getSourceId() {
        return this.sourceId;
    }

    public final void setSourceId(String sourceId) {
        Intrinsics.checkParameterIsNotNull(sourceId, "<set-?>");
        this.sourceId = sourceId;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * The write order is the wire format: id, sourceId, name, shortlist, url, type, description,
     * notes. The Parcel constructor reads in exactly this sequence, so reordering one side alone
     * shifts every later field.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.sourceId);
        parcel.writeString(this.name);
        // The boolean travels as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (this.shortlist ? 1 : 0));
        parcel.writeString(this.url);
        parcel.writeInt(this.type);
        parcel.writeString(this.description);
        parcel.writeString(this.notes);
    }

    public int describeContents() {
        return 0;
    }

    public ChannelModel(Parcel parcel) {
        this();
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        this.id = parcel.readInt();
        String value = parcel.readString();
        // readString can return null, and this check throws in that case, so a parcel whose
        // sourceId or name was written as null cannot be read back.
        Intrinsics.checkExpressionValueIsNotNull(value, "parcel.readString()");
        this.sourceId = value;
        value = parcel.readString();
        Intrinsics.checkExpressionValueIsNotNull(value, "parcel.readString()");
        this.name = value;
        boolean flag;
        // Any nonzero byte reads as true, so a written 1 restores shortlist as true and a written
        // 0 restores false.
        if (parcel.readByte() != (byte) 0) {
            flag = true;
        } else {
            flag = false;
        }

        this.shortlist = flag;
        this.url = parcel.readString();
        this.type = parcel.readInt();
        this.description = parcel.readString();
        this.notes = parcel.readString();
    }

    public static final class ChannelModelCreator implements Creator<ChannelModel> {

        public ChannelModel createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new ChannelModel(parcel);
        }

        public ChannelModel[] newArray(int size) {
            return new ChannelModel[size];
        }
    }

    /**
     * Android looks up this static field named CREATOR to rebuild ChannelModel objects from a
     * Parcel.
     */
    public static final ChannelModel.ChannelModelCreator CREATOR = new ChannelModel.ChannelModelCreator();
}
