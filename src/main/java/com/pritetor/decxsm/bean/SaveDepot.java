/*
 * Carries four text details of a depot (contact username, mobile number, name and address) through
 * getter and setter pairs that store and return values unchanged. No field is checked for format
 * or emptiness, and any field never set stays null.
 */
package com.pritetor.decxsm.bean;

public class SaveDepot {
    private String depot_username;
    private String depot_mobile;
    private String depot_name;
    private String depot_addr;

    public String getDepot_username() {
        return depot_username;
    }

    public void setDepot_username(String depot_username) {
        this.depot_username = depot_username;
    }

    public String getDepot_mobile() {
        return depot_mobile;
    }

    public void setDepot_mobile(String depot_mobile) {
        this.depot_mobile = depot_mobile;
    }

    public String getDepot_name() {
        return depot_name;
    }

    public void setDepot_name(String depot_name) {
        this.depot_name = depot_name;
    }

    public String getDepot_addr() {
        return depot_addr;
    }

    public void setDepot_addr(String depot_addr) {
        this.depot_addr = depot_addr;
    }
}
