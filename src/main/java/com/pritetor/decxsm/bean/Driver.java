package com.pritetor.decxsm.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One driver of a depot or of a seat account. The chosen drivers go back to the pick-up screens
 * as a Parcelable list. checked is only the row's check box state, never read from JSON.
 */
public class Driver implements Parcelable {

    private String id;
    private String user_name;
    private String phone;
    private String car_code;
    private String card_no;
    // 列表中是否选中
    private transient boolean checked;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCar_code() {
        return car_code;
    }

    public String getCard_no() {
        return card_no;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return "Driver{" +
                "id='" + id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", phone='" + phone + '\'' +
                ", car_code='" + car_code + '\'' +
                ", card_no='" + card_no + '\'' +
                ", checked=" + checked +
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
        dest.writeString(this.id);
        dest.writeString(this.user_name);
        dest.writeString(this.phone);
        dest.writeString(this.car_code);
        dest.writeString(this.card_no);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    public Driver() {
    }

    protected Driver(Parcel in) {
        this.id = in.readString();
        this.user_name = in.readString();
        this.phone = in.readString();
        this.car_code = in.readString();
        this.card_no = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Creator<Driver> CREATOR = new Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel source) {
            return new Driver(source);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };
}
