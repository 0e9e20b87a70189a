package com.pritetor.decxsm.bean;

import java.util.List;

/**
 * Storage charges of one receipt: one PriceItem per stored day and their total.
 */
public class PriceDetail {

    private List<PriceItem> list;
    private String price_sum;

    public List<PriceItem> getList() {
        return list;
    }

    public String getPrice_sum() {
        return price_sum;
    }
}
