/*
 * Holds an id and four strings for passing between components in a Parcel. Accessors map onto
 * fields by storage: categoryId to title, countryId to subtitle, recentTimeStamp to link and
 * shortlistTimeStamp to note. writeToParcel writes id, title, subtitle, link, note, and the Parcel
 * constructor reads them back in that same order.
 */
package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

public final class Item implements Parcelable {
    public static final ItemCreator CREATOR = new ItemCreator();
    private String link;
    private String note;
    private String title;
    private String subtitle;
    private int id;

    public Item() {
    }

    /**
     * Reads positionally, so swapping two string reads here, say link before subtitle, would
     * silently exchange their values.
     */
    public Item(Parcel parcel) {
        this();
        this.id = parcel.readInt();
        this.title = parcel.readString();
        this.subtitle = parcel.readString();
        this.link = parcel.readString();
        this.note = parcel.readString();
    }

    public String getCategoryId() {
        return this.title;
    }

    public void setCategoryId(String title) {
        this.title = title;
    }

    public String getCountryId() {
        return this.subtitle;
    }

    public void setCountryId(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRecentTimeStamp() {
        return this.link;
    }

    public void setRecentTimeStamp(String link) {
        this.link = link;
    }

    public String getShortlistTimeStamp() {
        return this.note;
    }

    public void setShortlistTimeStamp(String note) {
        this.note = note;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is fixed by the Parcel constructor, so a new field must be written and
        // read at the same position.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(link);
        dest.writeString(note);
    }

    public static final class ItemCreator implements Parcelable.Creator<Item> {
        private ItemCreator() {
        }

        @Override
        public Item createFromParcel(Parcel parcel) {
            return new Item(parcel);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    }
}
