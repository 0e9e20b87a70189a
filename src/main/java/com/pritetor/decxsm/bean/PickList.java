/*
 * Holds one pick-up record as twenty-one String properties, each reached through a getter and
 * setter pair that stores and returns the value unchanged, with no validation, conversion or
 * defaults. Every field starts null and stays as last set. Weights, prices, times and flags
 * therefore arrive as text, and any parsing or arithmetic falls to the caller. toString prints
 * every field in declaration order as name='value', writing an unset field as null, so a whole
 * record can be logged in one line.
 */
package com.pritetor.decxsm.bean;

public class PickList {
    /**
     * id, get_id, getlist_id, orderdata_id, origin_listid and order_id sit side by side with no
     * link enforced between them, so setting one never changes another.
     */
    private   String id;
    private   String get_id;
    private   String user_id;
    private   String origin_listid;
    /**
     * get_weight and get_weight_remain are independent strings. Nothing here keeps the remaining
     * amount at or below the picked amount, or recomputes it when either one is set.
     */
    private   String get_weight;//取货重量
    private   String get_weight_remain;//剩余货物
    /**
     * get_atime, get_ctime and get_ftime are stored as raw text with no format check, so sorting
     * or comparing them needs parsing by the caller.
     */
    private   String get_atime;
    private   String orderdata_id;
    private   String type;
    /**
     * isget is a String rather than a boolean, so a check must compare its text. A null value
     * means it was never set.
     */
    private   String isget;
    private   String get_ctime;
    private   String get_ftime;
    private   String depot_id;
    private   String get_type;
    private   String getlist_id;
    private   String getlist_pic_small;
    private   String goods_type;
    /**
     * order is a separate field from order_id and order_state. Renaming it would also rename the
     * getOrder and setOrder pair that callers use.
     */
    private   String order;   //货物价格
    private   String depot_price;     //仓单价格
    private   String order_state;
    private   String order_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accessor names keep the fields' underscores, giving getGet_id, getGet_weight and so on. Any
     * code that looks properties up by name depends on these exact spellings.
     */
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

    public String getGetlist_pic_small() {
        return getlist_pic_small;
    }

    public void setGetlist_pic_small(String getlist_pic_small) {
        this.getlist_pic_small = getlist_pic_small;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getDepot_price() {
        return depot_price;
    }

    public void setDepot_price(String depot_price) {
        this.depot_price = depot_price;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes whether or not it is null, so an unset field
        // prints as 'null' and cannot be told apart from the literal text null.
        return "PickList{" +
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
                ", getlist_pic_small='" + getlist_pic_small + '\'' +
                ", goods_type='" + goods_type + '\'' +
                ", order='" + order + '\'' +
                ", depot_price='" + depot_price + '\'' +
                ", order_state='" + order_state + '\'' +
                ", order_id='" + order_id + '\'' +
                '}';
    }
}
