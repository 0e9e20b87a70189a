package com.pritetor.decxsm.bean;

/**
 * The signed-in account as the login answer returns it. level is an int (2 depot keeper, 5 depot
 * manager); accountStatus is not in the login answer, MyWalletActivity copies the wallet status in.
 */
public class Login {

    private String id;
    private String name;
    private int level;
    private String depot_id;
    private String depot_addr;
    private String mobile;
    private String phone;
    private String email;
    private String accountStatus;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public String getDepot_addr() {
        return depot_addr;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }
}
