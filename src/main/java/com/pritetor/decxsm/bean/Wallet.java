/*
 * Holds one wallet or account record as thirteen String fields, with getter and setter pairs that
 * store values unchanged and never validate them. Status values, the account type and both
 * timestamps travel as text, so any comparison or parsing falls to the caller. toString lists
 * every field as name='value' in declaration order and prints unset fields as null.
 */
package com.pritetor.decxsm.bean;

public class Wallet {
    private String id;
    private String userId;
    private String outUserId;
    private String acctName;
    private String userAccount;
    private String acctType;
    /**
     * entryStatus and accountStatus are two separate status strings. Setting one leaves the other
     * as it was.
     */
    private String entryStatus;
    private String accountStatus;
    private String time;
    /**
     * time and updatetime are both free text. Nothing keeps updatetime at or after time, or
     * refreshes it when other fields change.
     */
    private String updatetime;
    private String requestNo;
    private String text;
    /**
     * Settlement is the only field whose name starts with a capital letter. Its accessors are
     * still getSettlement and setSettlement, the same names a lower-case field would produce.
     */
    private String Settlement;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOutUserId() {
        return outUserId;
    }

    public void setOutUserId(String outUserId) {
        this.outUserId = outUserId;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getAcctType() {
        return acctType;
    }

    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }

    public String getEntryStatus() {
        return entryStatus;
    }

    public void setEntryStatus(String entryStatus) {
        this.entryStatus = entryStatus;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public void setRequestNo(String requestNo) {
        this.requestNo = requestNo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSettlement() {
        return Settlement;
    }

    public void setSettlement(String settlement) {
        // No this. prefix is needed here because Java names are case-sensitive, so the field
        // Settlement and the parameter settlement are different names.
        Settlement = settlement;
    }

    @Override
    public String toString() {
        // The output uses the field name Settlement with its capital, not the property name
        // settlement, so log readers should expect that spelling.
        return "Wallet{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", outUserId='" + outUserId + '\'' +
                ", acctName='" + acctName + '\'' +
                ", userAccount='" + userAccount + '\'' +
                ", acctType='" + acctType + '\'' +
                ", entryStatus='" + entryStatus + '\'' +
                ", accountStatus='" + accountStatus + '\'' +
                ", time='" + time + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", requestNo='" + requestNo + '\'' +
                ", text='" + text + '\'' +
                ", Settlement='" + Settlement + '\'' +
                '}';
    }
}
