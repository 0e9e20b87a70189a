/*
 * Describes one pick-up entry: sixteen String fields for identifiers, weights, times and types,
 * plus a list of driver records. The entry travels between Android components as a Parcelable.
 * writeToParcel writes the sixteen Strings and then the driver list, and PickDetail(Parcel) reads
 * them back in the identical order. The nested DriverEntity parcels its own ten Strings the same
 * way and supplies the CREATOR that rebuilds each list element, so the two classes must stay
 * aligned both within and across the parcel methods.
 */
package com.pritetor.decxsm.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PickDetail implements Parcelable {

    private String id;
    private String get_id;
    private String user_id;
    private String origin_listid;
    private String get_weight;
    private String get_weight_remain;
    private String get_atime;
    private String orderdata_id;
    private String type;
    private String isget;
    private String get_ctime;
    private String get_ftime;
    private String depot_id;
    private String get_type;
    private String category_name;
    private String getlist_id;
    /**
     * May be null. writeTypedList records a null list as a length of -1, and createTypedArrayList
     * turns that back into null, so a null list stays null after unparceling rather than becoming
     * empty.
     */
    private List<DriverEntity> driver;

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGet_id() {
        return get_id;
    }

    public void setGet_id(String get_id) {
        this.get_id = get_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrigin_listid() {
        return origin_listid;
    }

    public void setOrigin_listid(String origin_listid) {
        this.origin_listid = origin_listid;
    }

    public String getGet_weight() {
        return get_weight;
    }

    public void setGet_weight(String get_weight) {
        this.get_weight = get_weight;
    }

    public String getGet_weight_remain() {
        return get_weight_remain;
    }

    public void setGet_weight_remain(String get_weight_remain) {
        this.get_weight_remain = get_weight_remain;
    }

    public String getGet_atime() {
        return get_atime;
    }

    public void setGet_atime(String get_atime) {
        this.get_atime = get_atime;
    }

    public String getOrderdata_id() {
        return orderdata_id;
    }

    public void setOrderdata_id(String orderdata_id) {
        this.orderdata_id = orderdata_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsget() {
        return isget;
    }

    public void setIsget(String isget) {
        this.isget = isget;
    }

    public String getGet_ctime() {
        return get_ctime;
    }

    public void setGet_ctime(String get_ctime) {
        this.get_ctime = get_ctime;
    }

    public String getGet_ftime() {
        return get_ftime;
    }

    public void setGet_ftime(String get_ftime) {
        this.get_ftime = get_ftime;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public String getGet_type() {
        return get_type;
    }

    public void setGet_type(String get_type) {
        this.get_type = get_type;
    }

    public String getGetlist_id() {
        return getlist_id;
    }

    public void setGetlist_id(String getlist_id) {
        this.getlist_id = getlist_id;
    }

    public List<DriverEntity> getDriver() {
        return driver;
    }

    public void setDriver(List<DriverEntity> driver) {
        this.driver = driver;
    }

    @Override
    public String toString() {
        // Builds a debug string with most values in single quotes. category_name is not included.
        // The driver list prints through List.toString, which calls DriverEntity.toString on each
        // element.
        return "PickDetail{" +
                "id='" + id + '\'' +
                ", get_id='" + get_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", origin_listid='" + origin_listid + '\'' +
                ", get_weight='" + get_weight + '\'' +
                ", get_weight_remain='" + get_weight_remain + '\'' +
                ", get_atime='" + get_atime + '\'' +
                ", orderdata_id='" + orderdata_id + '\'' +
                ", type='" + type + '\'' +
                ", isget='" + isget + '\'' +
                ", get_ctime='" + get_ctime + '\'' +
                ", get_ftime='" + get_ftime + '\'' +
                ", depot_id='" + depot_id + '\'' +
                ", get_type='" + get_type + '\'' +
                ", getlist_id='" + getlist_id + '\'' +
                ", driver=" + driver +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Values are appended without names, so PickDetail(Parcel) must read the same sixteen
        // Strings and then the list in this exact order. For example, category_name is the
        // fifteenth value here, after get_type and before getlist_id, and the reader takes it from
        // that same slot.
        dest.writeString(this.id);
        dest.writeString(this.get_id);
        dest.writeString(this.user_id);
        dest.writeString(this.origin_listid);
        dest.writeString(this.get_weight);
        dest.writeString(this.get_weight_remain);
        dest.writeString(this.get_atime);
        dest.writeString(this.orderdata_id);
        dest.writeString(this.type);
        dest.writeString(this.isget);
        dest.writeString(this.get_ctime);
        dest.writeString(this.get_ftime);
        dest.writeString(this.depot_id);
        dest.writeString(this.get_type);
        dest.writeString(this.category_name);
        dest.writeString(this.getlist_id);
        // Writes the list size and then each element through DriverEntity.writeToParcel, each
        // preceded by a marker that allows a null element. This is written last, so the reader
        // takes it last.
        dest.writeTypedList(this.driver);
    }

    public PickDetail() {
    }

    /**
     * Rebuilds a PickDetail from a Parcel made by writeToParcel. Each String is read in the order
     * it was written, with nulls coming back as null.
     */
    protected PickDetail(Parcel in) {
        this.id = in.readString();
        this.get_id = in.readString();
        this.user_id = in.readString();
        this.origin_listid = in.readString();
        this.get_weight = in.readString();
        this.get_weight_remain = in.readString();
        this.get_atime = in.readString();
        this.orderdata_id = in.readString();
        this.type = in.readString();
        this.isget = in.readString();
        this.get_ctime = in.readString();
        this.get_ftime = in.readString();
        this.depot_id = in.readString();
        this.get_type = in.readString();
        this.category_name = in.readString();
        this.getlist_id = in.readString();
        // Uses DriverEntity.CREATOR to rebuild each element. It must stay the last read because
        // the list is the last value written.
        this.driver = in.createTypedArrayList(DriverEntity.CREATOR);
    }

    /**
     * The public static CREATOR that Android requires to rebuild a PickDetail. It delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<PickDetail> CREATOR = new Creator<PickDetail>() {
        @Override
        public PickDetail createFromParcel(Parcel source) {
            return new PickDetail(source);
        }

        @Override
        public PickDetail[] newArray(int size) {
            return new PickDetail[size];
        }
    };

    /**
     * Static nested class, so a driver record can be created and parcelled without a PickDetail.
     * Implementing Parcelable is what lets writeTypedList and createTypedArrayList handle the list
     * in PickDetail.
     */
    public static class DriverEntity implements Parcelable {

        private String id;
        private String getlist_id;
        private String name;
        private String tel;
        private String code;
        private String car_code;
        /**
         * A per-driver weight String, held separately from PickDetail.get_weight. Nothing in this
         * code links or sums the two.
         */
        private String get_weight;
        private String add_time;
        private String get_time;
        private String get_able;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGetlist_id() {
            return getlist_id;
        }

        public void setGetlist_id(String getlist_id) {
            this.getlist_id = getlist_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCar_code() {
            return car_code;
        }

        public void setCar_code(String car_code) {
            this.car_code = car_code;
        }

        public String getGet_weight() {
            return get_weight;
        }

        public void setGet_weight(String get_weight) {
            this.get_weight = get_weight;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getGet_time() {
            return get_time;
        }

        public void setGet_time(String get_time) {
            this.get_time = get_time;
        }

        public String getGet_able() {
            return get_able;
        }

        public void setGet_able(String get_able) {
            this.get_able = get_able;
        }

        @Override
        public String toString() {
            // Builds a debug string with all ten fields in single quotes. PickDetail.toString uses
            // it for each entry of the driver list.
            return "DriverEntity{" +
                    "id='" + id + '\'' +
                    ", getlist_id='" + getlist_id + '\'' +
                    ", name='" + name + '\'' +
                    ", tel='" + tel + '\'' +
                    ", code='" + code + '\'' +
                    ", car_code='" + car_code + '\'' +
                    ", get_weight='" + get_weight + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", get_time='" + get_time + '\'' +
                    ", get_able='" + get_able + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // Returns 0 because a driver record holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the ten Strings in a fixed order that DriverEntity(Parcel) must repeat
            // exactly. For example, car_code is the sixth value and must also be the sixth read.
            dest.writeString(this.id);
            dest.writeString(this.getlist_id);
            dest.writeString(this.name);
            dest.writeString(this.tel);
            dest.writeString(this.code);
            dest.writeString(this.car_code);
            dest.writeString(this.get_weight);
            dest.writeString(this.add_time);
            dest.writeString(this.get_time);
            dest.writeString(this.get_able);
        }

        public DriverEntity() {
        }

        /**
         * Reads the ten Strings back in the order writeToParcel wrote them. It is reached through
         * CREATOR when PickDetail unparcels its driver list.
         */
        protected DriverEntity(Parcel in) {
            this.id = in.readString();
            this.getlist_id = in.readString();
            this.name = in.readString();
            this.tel = in.readString();
            this.code = in.readString();
            this.car_code = in.readString();
            this.get_weight = in.readString();
            this.add_time = in.readString();
            this.get_time = in.readString();
            this.get_able = in.readString();
        }

        /**
         * createTypedArrayList in PickDetail(Parcel) calls this CREATOR once for each non-null
         * element in the driver list.
         */
        public static final Parcelable.Creator<DriverEntity> CREATOR = new Parcelable.Creator<DriverEntity>() {
            @Override
            public DriverEntity createFromParcel(Parcel source) {
                return new DriverEntity(source);
            }

            @Override
            public DriverEntity[] newArray(int size) {
                // Returns an array of the requested size with every slot null, for the Parcel to
                // fill when it reads an array of DriverEntity.
                return new DriverEntity[size];
            }
        };
    }
}
