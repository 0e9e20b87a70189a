/*
 * Carries one record of 39 fields as plain getters and setters. The fields cover owner and
 * responsible-person contacts, weights, place, stack, pricing flags, state and seat. The record
 * moves between Android components as a Parcelable. A Parcel stores values without names, so
 * writeToParcel and the Parcel constructor must visit the fields in the same order: CREATOR calls
 * the constructor, which reads each value back in the sequence it was written. Every field except
 * state is a String, so weights, prices and flags travel as text.
 */
package com.pritetor.decxsm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Audit implements Parcelable {

    /**
     * The order of these declarations affects nothing. The order that matters is the shared
     * sequence in writeToParcel and Audit(Parcel).
     */
    private String id;
    private String list_id;
    private String getlist_id;
    private String getlist_pic;
    private String getlist_pic_small;
    private String mark;
    private String goods_owner;
    private String goods_owner_mobile;
    private String goods_owner_phone;
    private String goods_owner_email;
    private String goods_owner_prove;
    private String goods_owner_prove_small;
    /**
     * The weight fields are Strings, so any arithmetic on them needs parsing first. A null or
     * non-numeric value reaches callers unchanged.
     */
    private String getlist_weight;
    private String inner_weight;
    private String show_weight;
    private String weight_use;
    private String weight_useable;
    private String t_num;
    private String inner_time;
    private String goods_place;
    private String goods_type;
    private String depot_quality;
    private String depot_responsible;
    private String responsible_mobile;
    private String responsible_phone;
    private String responsible_email;
    private String depot_addr;
    private String stack;
    private String depot_id;
    private String depot_responsible_id;
    /**
     * state is the only int field. It is 0 when an Audit is built with the no-argument constructor
     * and never set.
     */
    private int state;
    private String is_futures;
    private String futures_price;
    private String plat;
    private String brand_id;
    private String brand_price;
    private String is_piao;
    private String ship_id;
    /**
     * Declared last and also written and read last in the parcel methods. A new field is safest
     * appended after it in both methods at once.
     */
    private String user_seat;

    public String getUser_seat() {
        return user_seat;
    }

    public void setUser_seat(String user_seat) {
        this.user_seat = user_seat;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getGetlist_id() {
        return getlist_id;
    }

    public void setGetlist_id(String getlist_id) {
        this.getlist_id = getlist_id;
    }

    public String getGetlist_pic() {
        return getlist_pic;
    }

    public void setGetlist_pic(String getlist_pic) {
        this.getlist_pic = getlist_pic;
    }

    public String getGetlist_pic_small() {
        return getlist_pic_small;
    }

    public void setGetlist_pic_small(String getlist_pic_small) {
        this.getlist_pic_small = getlist_pic_small;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getGoods_owner() {
        return goods_owner;
    }

    public void setGoods_owner(String goods_owner) {
        this.goods_owner = goods_owner;
    }

    public String getGoods_owner_mobile() {
        return goods_owner_mobile;
    }

    public void setGoods_owner_mobile(String goods_owner_mobile) {
        this.goods_owner_mobile = goods_owner_mobile;
    }

    public String getGoods_owner_phone() {
        return goods_owner_phone;
    }

    public void setGoods_owner_phone(String goods_owner_phone) {
        this.goods_owner_phone = goods_owner_phone;
    }

    public String getGoods_owner_email() {
        return goods_owner_email;
    }

    public void setGoods_owner_email(String goods_owner_email) {
        this.goods_owner_email = goods_owner_email;
    }

    public String getGoods_owner_prove() {
        return goods_owner_prove;
    }

    public void setGoods_owner_prove(String goods_owner_prove) {
        this.goods_owner_prove = goods_owner_prove;
    }

    public String getGoods_owner_prove_small() {
        return goods_owner_prove_small;
    }

    public void setGoods_owner_prove_small(String goods_owner_prove_small) {
        this.goods_owner_prove_small = goods_owner_prove_small;
    }

    public String getGetlist_weight() {
        return getlist_weight;
    }

    public void setGetlist_weight(String getlist_weight) {
        this.getlist_weight = getlist_weight;
    }

    public String getInner_weight() {
        return inner_weight;
    }

    public void setInner_weight(String inner_weight) {
        this.inner_weight = inner_weight;
    }

    public String getShow_weight() {
        return show_weight;
    }

    public void setShow_weight(String show_weight) {
        this.show_weight = show_weight;
    }

    public String getWeight_use() {
        return weight_use;
    }

    public void setWeight_use(String weight_use) {
        this.weight_use = weight_use;
    }

    public String getWeight_useable() {
        return weight_useable;
    }

    public void setWeight_useable(String weight_useable) {
        this.weight_useable = weight_useable;
    }

    public String getT_num() {
        return t_num;
    }

    public void setT_num(String t_num) {
        this.t_num = t_num;
    }

    public String getInner_time() {
        return inner_time;
    }

    public void setInner_time(String inner_time) {
        this.inner_time = inner_time;
    }

    public String getGoods_place() {
        return goods_place;
    }

    public void setGoods_place(String goods_place) {
        this.goods_place = goods_place;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getDepot_quality() {
        return depot_quality;
    }

    public void setDepot_quality(String depot_quality) {
        this.depot_quality = depot_quality;
    }

    public String getDepot_responsible() {
        return depot_responsible;
    }

    public void setDepot_responsible(String depot_responsible) {
        this.depot_responsible = depot_responsible;
    }

    public String getResponsible_mobile() {
        return responsible_mobile;
    }

    public void setResponsible_mobile(String responsible_mobile) {
        this.responsible_mobile = responsible_mobile;
    }

    public String getResponsible_phone() {
        return responsible_phone;
    }

    public void setResponsible_phone(String responsible_phone) {
        this.responsible_phone = responsible_phone;
    }

    public String getResponsible_email() {
        return responsible_email;
    }

    public void setResponsible_email(String responsible_email) {
        this.responsible_email = responsible_email;
    }

    public String getDepot_addr() {
        return depot_addr;
    }

    public void setDepot_addr(String depot_addr) {
        this.depot_addr = depot_addr;
    }

    public String getStack() {
        return stack;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public String getDepot_responsible_id() {
        return depot_responsible_id;
    }

    public void setDepot_responsible_id(String depot_responsible_id) {
        this.depot_responsible_id = depot_responsible_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getIs_futures() {
        return is_futures;
    }

    public void setIs_futures(String is_futures) {
        this.is_futures = is_futures;
    }

    public String getFutures_price() {
        return futures_price;
    }

    public void setFutures_price(String futures_price) {
        this.futures_price = futures_price;
    }

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_price() {
        return brand_price;
    }

    public void setBrand_price(String brand_price) {
        this.brand_price = brand_price;
    }

    public String getIs_piao() {
        return is_piao;
    }

    public void setIs_piao(String is_piao) {
        this.is_piao = is_piao;
    }

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    @Override
    public String toString() {
        // Builds a debug string from the fields. Most values are wrapped in single quotes, but
        // getlist_weight, brand_id, brand_price and ship_id are printed bare, and state is quoted
        // although it is an int. user_seat does not appear in the output, and a null field prints
        // as null.
        return "Audit{" +
                "id='" + id + '\'' +
                ", list_id='" + list_id + '\'' +
                ", getlist_id='" + getlist_id + '\'' +
                ", getlist_pic='" + getlist_pic + '\'' +
                ", getlist_pic_small='" + getlist_pic_small + '\'' +
                ", mark='" + mark + '\'' +
                ", goods_owner='" + goods_owner + '\'' +
                ", goods_owner_mobile='" + goods_owner_mobile + '\'' +
                ", goods_owner_phone='" + goods_owner_phone + '\'' +
                ", goods_owner_email='" + goods_owner_email + '\'' +
                ", goods_owner_prove='" + goods_owner_prove + '\'' +
                ", goods_owner_prove_small='" + goods_owner_prove_small + '\'' +
                ", getlist_weight=" + getlist_weight +
                ", inner_weight='" + inner_weight + '\'' +
                ", show_weight='" + show_weight + '\'' +
                ", weight_use='" + weight_use + '\'' +
                ", weight_useable='" + weight_useable + '\'' +
                ", t_num='" + t_num + '\'' +
                ", inner_time='" + inner_time + '\'' +
                ", goods_place='" + goods_place + '\'' +
                ", goods_type='" + goods_type + '\'' +
                ", depot_quality='" + depot_quality + '\'' +
                ", depot_responsible='" + depot_responsible + '\'' +
                ", responsible_mobile='" + responsible_mobile + '\'' +
                ", responsible_phone='" + responsible_phone + '\'' +
                ", responsible_email='" + responsible_email + '\'' +
                ", depot_addr='" + depot_addr + '\'' +
                ", stack='" + stack + '\'' +
                ", depot_id='" + depot_id + '\'' +
                ", depot_responsible_id='" + depot_responsible_id + '\'' +
                ", state='" + state + '\'' +
                ", is_futures='" + is_futures + '\'' +
                ", futures_price='" + futures_price + '\'' +
                ", plat='" + plat + '\'' +
                ", brand_id=" + brand_id +
                ", brand_price=" + brand_price +
                ", is_piao='" + is_piao + '\'' +
                ", ship_id=" + ship_id +
                '}';
    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is appended in sequence, with no name or tag. Audit(Parcel) must read the
        // same 39 values in this exact order and with matching types. For example, if ship_id and
        // user_seat were swapped here but not in the reader, the seat would land in ship_id and
        // the ship id in user_seat.
        dest.writeString(this.id);
        dest.writeString(this.list_id);
        dest.writeString(this.getlist_id);
        dest.writeString(this.getlist_pic);
        dest.writeString(this.getlist_pic_small);
        dest.writeString(this.mark);
        dest.writeString(this.goods_owner);
        dest.writeString(this.goods_owner_mobile);
        dest.writeString(this.goods_owner_phone);
        dest.writeString(this.goods_owner_email);
        dest.writeString(this.goods_owner_prove);
        dest.writeString(this.goods_owner_prove_small);
        dest.writeString(this.getlist_weight);
        dest.writeString(this.inner_weight);
        dest.writeString(this.show_weight);
        dest.writeString(this.weight_use);
        dest.writeString(this.weight_useable);
        dest.writeString(this.t_num);
        dest.writeString(this.inner_time);
        dest.writeString(this.goods_place);
        dest.writeString(this.goods_type);
        dest.writeString(this.depot_quality);
        dest.writeString(this.depot_responsible);
        dest.writeString(this.responsible_mobile);
        dest.writeString(this.responsible_phone);
        dest.writeString(this.responsible_email);
        dest.writeString(this.depot_addr);
        dest.writeString(this.stack);
        dest.writeString(this.depot_id);
        dest.writeString(this.depot_responsible_id);
        // Written with writeInt in position 31, matched by readInt at the same position in the
        // constructor. Reading this slot as a String would shift every later field.
        dest.writeInt(this.state);
        dest.writeString(this.is_futures);
        dest.writeString(this.futures_price);
        dest.writeString(this.plat);
        dest.writeString(this.brand_id);
        dest.writeString(this.brand_price);
        dest.writeString(this.is_piao);
        dest.writeString(this.ship_id);
        // user_seat is the last value written. It is also the last read.
        dest.writeString(this.user_seat);
    }

    /**
     * Leaves every String null and state at 0. Callers fill the fields through the setters.
     */
    public Audit() {
    }

    /**
     * Rebuilds an Audit from a Parcel produced by writeToParcel, reading values in the order they
     * were written. A null String written by writeString is read back as null by readString, so
     * null fields survive the round trip.
     */
    protected Audit(Parcel in) {
        this.id = in.readString();
        this.list_id = in.readString();
        this.getlist_id = in.readString();
        this.getlist_pic = in.readString();
        this.getlist_pic_small = in.readString();
        this.mark = in.readString();
        this.goods_owner = in.readString();
        this.goods_owner_mobile = in.readString();
        this.goods_owner_phone = in.readString();
        this.goods_owner_email = in.readString();
        this.goods_owner_prove = in.readString();
        this.goods_owner_prove_small = in.readString();
        this.getlist_weight = in.readString();
        this.inner_weight = in.readString();
        this.show_weight = in.readString();
        this.weight_use = in.readString();
        this.weight_useable = in.readString();
        this.t_num = in.readString();
        this.inner_time = in.readString();
        this.goods_place = in.readString();
        this.goods_type = in.readString();
        this.depot_quality = in.readString();
        this.depot_responsible = in.readString();
        this.responsible_mobile = in.readString();
        this.responsible_phone = in.readString();
        this.responsible_email = in.readString();
        this.depot_addr = in.readString();
        this.stack = in.readString();
        this.depot_id = in.readString();
        this.depot_responsible_id = in.readString();
        // This readInt must stay at the same slot as writeInt(state), between depot_responsible_id
        // and is_futures.
        this.state = in.readInt();
        this.is_futures = in.readString();
        this.futures_price = in.readString();
        this.plat = in.readString();
        this.brand_id = in.readString();
        this.brand_price = in.readString();
        this.is_piao = in.readString();
        this.ship_id = in.readString();
        // Final read, matching the final writeString. Nothing may follow it unless writeToParcel
        // adds the same value at the end.
        this.user_seat = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR when rebuilding an Audit, for example
     * from an Intent extra. createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<Audit> CREATOR = new Parcelable.Creator<Audit>() {
        @Override
        public Audit createFromParcel(Parcel source) {
            return new Audit(source);
        }

        @Override
        public Audit[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The Parcel fills the
            // slots when it reads an array of Audit.
            return new Audit[size];
        }
    };
}
