package com.pritetor.decxsm.bean;

/**
 * A shipping company offered on the entry form.
 */
public class Ship {

    private String id;
    private String ship_name;

    public String getId() {
        return id;
    }

    public String getShip_name() {
        return ship_name;
    }
}
