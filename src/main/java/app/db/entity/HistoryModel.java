/*
 * Represents one saved query with a numeric id, usable with Gson and as a Parcelable. equals,
 * hashCode and toString all work from the same two fields, so two records compare by value. The
 * masked constructor supplies defaults, and the no-argument constructor uses it to start with id 0
 * and a null query.
 */
package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryModel implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("query")
    private String query;

    public final int getId() {
        return id;
    }

    public final String getQuery() {
        return query;
    }

    public HistoryModel(int id, String query) {
        this.id = id;
        this.query = query;
    }

    // Uses default values for the arguments whose bits are set in mask.
    public HistoryModel(int id, String query, int mask, DefaultConstructorMarker marker) {
        // Bit 1 replaces id with 0 and bit 2 replaces query with null. For example, mask 2 with id
        // 7 yields id 7 and a null query.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? null : query);
    }

    public HistoryModel() {
        // Mask 3 sets both bits, so both passed values are ignored.
        this(0, (String) null, 3, (DefaultConstructorMarker) null);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel pc, int flags) {
        Intrinsics.checkParameterIsNotNull(pc, "parcel");
        pc.writeInt(this.id);
        pc.writeString(this.query);
    }

    public String toString() {
        return "HistoryModel(id=" + this.id + ", query=" + this.query + ")";
    }

    public int hashCode() {
        int result = this.id;
        String currentQuery = this.query;
        // For example, id 5 with a null query gives 5 * 31 + 0 = 155. Equal objects get equal
        // hashes because equals compares the same two fields.
        return result * 31 + (currentQuery != null ? currentQuery.hashCode() : 0);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof HistoryModel) {
                HistoryModel other = (HistoryModel) o;
                // Intrinsics.areEqual treats two null queries as equal.
                if (this.id == other.id && Intrinsics.areEqual(this.query, other.query)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class HistoryModelCreator implements Creator {

        public final HistoryModel createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads the int before the string, matching the order used in writeToParcel.
            return new HistoryModel(in.readInt(), in.readString());
        }

        public final HistoryModel[] newArray(int size) {
            return new HistoryModel[size];
        }
    }

    public static final HistoryModel.HistoryModelCreator CREATOR = new HistoryModel.HistoryModelCreator();
}
