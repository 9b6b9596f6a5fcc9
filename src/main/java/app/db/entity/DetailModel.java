/*
 * Holds contact and profile text fields for one record and lets Android carry them between
 * components as a Parcelable. All ten fields are nullable strings with no initial values.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package app.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DetailModel implements Parcelable {

    private String address;

    private String region;

    private String phone;

    private String bio;

    private String nickname;

    private String website;

    private String postalCode;

    private String city;

    private String email;

    private String country;

    public DetailModel() {
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getCity() {
        return this.city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getPostalCode() {
        return this.postalCode;
    }

    public final void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getRegion() {
        return this.region;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The sequence is nickname, email, phone, address, city, region, postalCode, country, website,
     * bio. Each entry is an untagged string, so the reader matches fields only by position, and an
     * inserted or swapped write corrupts every field after it.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.nickname);
        parcel.writeString(this.email);
        parcel.writeString(this.phone);
        parcel.writeString(this.address);
        parcel.writeString(this.city);
        parcel.writeString(this.region);
        parcel.writeString(this.postalCode);
        parcel.writeString(this.country);
        parcel.writeString(this.website);
        parcel.writeString(this.bio);
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors writeToParcel field by field. Nothing here checks for null, so a null string written
     * there comes back as null.
     */
    public DetailModel(Parcel parcel) {
        this();
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        this.nickname = parcel.readString();
        this.email = parcel.readString();
        this.phone = parcel.readString();
        this.address = parcel.readString();
        this.city = parcel.readString();
        this.region = parcel.readString();
        this.postalCode = parcel.readString();
        this.country = parcel.readString();
        this.website = parcel.readString();
        this.bio = parcel.readString();
    }

    public static final class DetailModelCreator implements Creator<DetailModel> {

        public DetailModel createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            return new DetailModel(parcel);
        }

        /**
         * Returns an array of the requested size filled with nulls, which the caller then
         * populates.
         */
        public DetailModel[] newArray(int size) {
            return new DetailModel[size];
        }
    }

    public static final DetailModel.DetailModelCreator CREATOR = new DetailModel.DetailModelCreator();
}
