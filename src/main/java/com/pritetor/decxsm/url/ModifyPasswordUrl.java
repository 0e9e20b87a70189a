/*
 * Builds the RequestParams for a password change, sending the id with the current and new password
 * as body fields to DefineUtils.MODIFY_PASSWORD, and returns it unsent.
 */
package com.pritetor.decxsm.url;

import com.pritetor.decxsm.Utils.DefineUtils;

import org.xutils.http.RequestParams;

public class ModifyPasswordUrl {

    public static RequestParams postModifyUrl(String id, String password, String newpassword){
        RequestParams params = new RequestParams(DefineUtils.MODIFY_PASSWORD);
        params.addBodyParameter("id",id);
        params.addBodyParameter("password",password);
        params.addBodyParameter("newpassword",newpassword);
        return params;
    }
}
