package com.pritetor.decxsm.bean;

/**
 * EventBus message: type 1 with "success" tells the home list that a pick-up was placed.
 */
public class EventMessage {

    private int type;
    private String message;

    public EventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
