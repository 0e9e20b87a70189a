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

    public void setDate(String date) {
        this.date = date;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }
}
