package com.pritetor.decxsm.bean;

/**
 * One row of the receipt list. type (1 contract, 2 ordinary) and state (0 pending, 1 passed,
 * 2 failed) are ints; weight stays a string as the server sends it.
 */
public class Main {

    private String list_id;
    private String getlist_id;
    private String time;
    private String name;
    private String weight;
    private int type;
    private int state;
    private String pic;
    private String depot_id;

    public String getList_id() {
        return list_id;
    }

    public String getGetlist_id() {
        return getlist_id;
    }

    public String getTime() {
        return time;
    }

    public String getName() {
        return name;
    }

    public String getWeight() {
        return weight;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getPic() {
        return pic;
    }

    public String getDepot_id() {
        return depot_id;
    }
}
