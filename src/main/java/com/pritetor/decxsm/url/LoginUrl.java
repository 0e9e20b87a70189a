/*
 * Builds the xUtils POST requests for the two login forms, for confirming a delivery and for
 * looking up a scanned pick-up order. Each method fills a new RequestParams for one DefineUtils
 * address and returns it unsent; the caller sends it and reads the answer.
 */
package com.pritetor.decxsm.url;

import com.pritetor.decxsm.Utils.DefineUtils;

import org.xutils.http.RequestParams;

public class LoginUrl {
    /**
     * 用户名登录
     */
    public static RequestParams postLoginUrl(String username, String password){
        RequestParams params = new RequestParams(DefineUtils.LOGIN);
        params.addBodyParameter("username", username);
        params.addBodyParameter("password", password);
        return params;
    }

    /**
     * 席位号登录. The seat goes out as "user_seat".
     */
    public static RequestParams postLoginSeat(String seat, String password){
        RequestParams params = new RequestParams(DefineUtils.LOGIN_SEAT);
        // The seat number replaces username as the key, so the two logins differ in both address
        // and field name.
        params.addBodyParameter("user_seat", seat);
        params.addBodyParameter("password", password);
        return params;
    }

    /**
     * 确认出库
     */
    public static RequestParams deliver(String get_id){
        RequestParams params = new RequestParams(DefineUtils.DELIVERY);
        params.addBodyParameter("get_id", get_id);
        return params;
    }

    /**
     * 扫码查提货单. The scanned content is the pick-up code and goes out as "get_id".
     */
    public static RequestParams scanStore(String content, String user_id, String depot_id){
        RequestParams params = new RequestParams(DefineUtils.SCAN_STORE);
        // Both this method and deliver send the code under get_id.
        params.addBodyParameter("get_id", content);
        params.addBodyParameter("user_id", user_id);
        params.addBodyParameter("depot_id", depot_id);
        return params;
    }
}
