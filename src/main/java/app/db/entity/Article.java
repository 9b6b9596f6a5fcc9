package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcel constructor and writeToParcel must use the same field order and types. Otherwise
 * every field after the first mismatch is misread.
 */
public final class Article implements Parcelable {
    /**
     * Android finds the creator through a public static field named CREATOR, so the name must
     * stay.
     */
    public static final ArticleCreator CREATOR = new ArticleCreator();
    @c.c.b.x.c_2("id")
    private int id;
    @c.c.b.x.c_2("authorId")
    private String authorId = "";
    @c.c.b.x.c_2("name")
    private String name;
    @c.c.b.x.c_2("shortlist")
    private boolean shortlist;
    @c.c.b.x.c_2("url")
    private String url;
    @c.c.b.x.c_2("type")
    private int type;
    @g.a.b.e.a_2
    private String imageUrl;
    @g.a.b.e.a_2
    private String summary;

    public Article() {
    }

    /**
     * The read order is id, authorId, name, shortlist byte, url, type, imageUrl, summary. A null
     * authorId written to the parcel comes back null, replacing the "" default.
     */
    public Article(Parcel parcel) {
        this();
        id = parcel.readInt();
        String authorId = parcel.readString();
        this.authorId = authorId;
        name = parcel.readString();
        boolean shortlist;
        shortlist = parcel.readByte() != 0;
        this.shortlist = shortlist;
        url = parcel.readString();
        type = parcel.readInt();
        imageUrl = parcel.readString();
        summary = parcel.readString();
    }

    public int b() {
        return this.id;
    }

    public void a(int id) {
        this.id = id;
    }

    public String a() {
        return this.authorId;
    }

    public void a(String authorId) {
        this.authorId = authorId;
    }

    public String c() {
        return this.name;
    }

    public void b(String name) {
        this.name = name;
    }

    public boolean e() {
        return this.shortlist;
    }

    public void a(boolean shortlist) {
        this.shortlist = shortlist;
    }

    public String h() {
        return this.url;
    }

    public void e(String url) {
        this.url = url;
    }

    public int g() {
        return this.type;
    }

    public void b(int type) {
        this.type = type;
    }

    public String d() {
        return this.imageUrl;
    }

    public void c(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String f() {
        return this.summary;
    }

    public void d(String summary) {
        this.summary = summary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeInt(id);
        parcel.writeString(authorId);
        parcel.writeString(name);
        // The flag travels as one byte, 1 or 0. The reader treats any nonzero byte as true.
        parcel.writeByte((byte) (shortlist ? 1 : 0));
        parcel.writeString(url);
        parcel.writeInt(type);
        parcel.writeString(imageUrl);
        parcel.writeString(summary);
    }

    public static final class ArticleCreator implements Parcelable.Creator<Article> {
        private ArticleCreator() {
        }

        @Override
        public Article createFromParcel(Parcel parcel) {
            return new Article(parcel);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    }
}
