/*
 * Carries one goods owner's id, name, phone, tel and email between screens as a Parcelable.
 * writeToParcel writes the five strings in a fixed order, and the Parcel constructor, which
 * CREATOR calls, reads them back in that same order. The no-argument constructor and the setters
 * serve code that fills an instance field by field.
 */
package com.pritetor.decxsm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The goods owner found by seat number (or just registered). RegisterActivity hands it back to
 * SaveActivity as a Parcelable. user_ture_name is spelled as the server sends it.
 */
public class SaveUserInfo implements Parcelable {

    private String id;
    private String user_ture_name;
    private String phone;
    private String tel;
    private String email;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_ture_name() {
        return user_ture_name;
    }

    public void setUser_ture_name(String user_ture_name) {
        this.user_ture_name = user_ture_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "SaveUserInfo{" +
                "id='" + id + '\'' +
                ", user_ture_name='" + user_ture_name + '\'' +
                ", phone='" + phone + '\'' +
                ", tel='" + tel + '\'' +
                ", email='" + email + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field is written as a null string and read back as null, so unset fields survive
        // the round trip.
        dest.writeString(this.id);
        dest.writeString(this.user_ture_name);
        dest.writeString(this.phone);
        dest.writeString(this.tel);
        dest.writeString(this.email);
    }

    public SaveUserInfo() {
    }

    /**
     * Reads in the write order above; since all five values are strings, swapping two lines would
     * raise no error and would put, say, the phone into the name field.
     */
    protected SaveUserInfo(Parcel in) {
        this.id = in.readString();
        this.user_ture_name = in.readString();
        this.phone = in.readString();
        this.tel = in.readString();
        this.email = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances, and arrays through
     * newArray.
     */
    public static final Creator<SaveUserInfo> CREATOR = new Creator<SaveUserInfo>() {
        @Override
        public SaveUserInfo createFromParcel(Parcel source) {
            return new SaveUserInfo(source);
        }

        @Override
        public SaveUserInfo[] newArray(int size) {
            return new SaveUserInfo[size];
        }
    };
}
