/*
 * Holds a category's id, key, name, shortlist flag and two further strings for Gson mapping and
 * Parcel transfer. The two-argument constructor sets only categoryId and name, leaving id at 0 and
 * shortlist false. writeToParcel and the Parcel constructor share one positional field order, and
 * CREATOR rebuilds instances through that constructor.
 */
package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Category implements Parcelable {
    public static final CategoryCreator CREATOR = new CategoryCreator();
    @SerializedName("id")
    private int id;
    /**
     * categoryId and name start as empty strings, not null, for instances built with the no-arg
     * constructor.
     */
    @SerializedName("categoryId")
    private String categoryId = "";
    @SerializedName("name")
    private String name = "";
    @SerializedName("shortlist")
    private boolean shortlist;
    private String iconUrl;
    private String summary;

    public Category() {
    }

    /**
     * Passing null for either argument replaces its empty-string default with null.
     */
    public Category(String categoryId, String name) {
        this();
        this.categoryId = categoryId;
        this.name = name;
    }

    /**
     * Reads positionally in writeToParcel's order: id, categoryId, name, shortlist byte, iconUrl,
     * summary. Reordering either side shifts every later value.
     */
    public Category(Parcel parcel) {
        this();
        this.id = parcel.readInt();
        String categoryId = parcel.readString();
        this.categoryId = categoryId;
        String name = parcel.readString();
        this.name = name;
        shortlist = parcel.readByte() != 0;
        this.iconUrl = parcel.readString();
        this.summary = parcel.readString();
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShortlist() {
        return this.shortlist;
    }

    public void setShortlist(boolean shortlist) {
        this.shortlist = shortlist;
    }

    /**
     * getCountryId and setCountryId store in iconUrl, and getCountryImage and setCountryImage
     * store in summary. These are the two fields without a SerializedName annotation.
     */
    public String getCountryId() {
        return this.iconUrl;
    }

    public void setCountryId(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCountryImage() {
        return this.summary;
    }

    public void setCountryImage(String summary) {
        this.summary = summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeInt(id);
        parcel.writeString(categoryId);
        parcel.writeString(name);
        parcel.writeByte((byte) (shortlist ? 1 : 0));
        parcel.writeString(iconUrl);
        parcel.writeString(summary);
    }

    public static final class CategoryCreator implements Parcelable.Creator<Category> {
        private CategoryCreator() {
        }

        @Override
        public Category createFromParcel(Parcel parcel) {
            return new Category(parcel);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    }
}
