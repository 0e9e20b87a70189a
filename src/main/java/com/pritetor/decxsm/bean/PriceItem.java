package com.pritetor.decxsm.bean;

/**
 * One day of storage charges. All values stay strings as the server sends them.
 */
public class PriceItem {

    private String date;
    private String num;
    private String price;
    private String sum;

    public String getDate() {
        return date;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getSum() {
        return sum;
    }
}
