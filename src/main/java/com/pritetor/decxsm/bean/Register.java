package com.pritetor.decxsm.bean;

/**
 * The answer of a new owner registration, with the seat number the server gave out.
 */
public class Register {

    private String user_id;
    private String user_tname;
    private String user_phone;
    private String user_seat;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_tname() {
        return user_tname;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_seat() {
        return user_seat;
    }
}
