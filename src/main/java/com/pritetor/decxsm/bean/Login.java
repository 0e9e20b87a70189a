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

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public String getDepot_addr() {
        return depot_addr;
    }

    public void setDepot_addr(String depot_addr) {
        this.depot_addr = depot_addr;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }
}
