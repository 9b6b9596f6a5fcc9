package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The "" defaults on categoryId and name hold only until a constructor or setter replaces them.
 */
public final class Category implements Parcelable {
    public static final CategoryCreator CREATOR = new CategoryCreator();
    @c.c.b.x.c_2("id")
    private int id;
    @c.c.b.x.c_2("categoryId")
    private String categoryId = "";
    @c.c.b.x.c_2("name")
    private String name = "";
    @c.c.b.x.c_2("shortlist")
    private boolean shortlist;
    @g.a.b.e.a_2
    private String iconUrl;
    @g.a.b.e.a_2
    private String summary;

    public Category() {
    }

    /**
     * this() runs first, so these arguments overwrite the "" defaults. Passing null leaves the
     * fields null.
     */
    public Category(String categoryId, String name) {
        this();
        this.categoryId = categoryId;
        this.name = name;
    }

    /**
     * Reads id, categoryId, name, shortlist byte, iconUrl, summary in the order writeToParcel
     * writes them. Any change must be made in both places.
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

    public int d() {
        return this.id;
    }

    public void a(int id) {
        this.id = id;
    }

    public String a() {
        return this.categoryId;
    }

    public void a(String categoryId) {
        this.categoryId = categoryId;
    }

    public String e() {
        return this.name;
    }

    public void d(String name) {
        this.name = name;
    }

    public boolean f() {
        return this.shortlist;
    }

    public void a(boolean shortlist) {
        this.shortlist = shortlist;
    }

    public String b() {
        return this.iconUrl;
    }

    public void b(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String c() {
        return this.summary;
    }

    public void c(String summary) {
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
        // One byte, 1 or 0. Any nonzero byte reads back as true.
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
