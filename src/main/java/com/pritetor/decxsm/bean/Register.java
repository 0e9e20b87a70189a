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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_tname() {
        return user_tname;
    }

    public void setUser_tname(String user_tname) {
        this.user_tname = user_tname;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_seat() {
        return user_seat;
    }

    public void setUser_seat(String user_seat) {
        this.user_seat = user_seat;
    }
}
