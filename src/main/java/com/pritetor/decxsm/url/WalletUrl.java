/*
 * Builds xUtils RequestParams for wallet detail, opening, balance and order payment, with the URLs
 * written inline rather than taken from DefineUtils. The three wallet methods send user_id, and
 * walletPay sends order_id and sgin. When isSeat is false every method also adds type=1; when it
 * is true the type key is left out entirely.
 */
package com.pritetor.decxsm.url;

import org.xutils.http.RequestParams;

public class WalletUrl {
    public static RequestParams walletDetail(String id, boolean isSeat){
        RequestParams params = new RequestParams("https://www.trade-portal.example/index.php?mod=orderdata&act=bank");
        params.addBodyParameter("user_id",id);
        // The unbraced if governs only the next statement. For example, walletDetail("7", false)
        // sends user_id=7 and type=1, while walletDetail("7", true) sends user_id=7 alone.
        if (!isSeat)
        params.addBodyParameter("type","1");
        return params;
    }
    public static RequestParams walletOpen(String id, boolean isSeat){
        RequestParams params = new RequestParams("https://www.trade-portal.example/index.php?mod=orderdata&act=onekey");
        params.addBodyParameter("user_id",id);
        if (!isSeat)
        params.addBodyParameter("type","1");
        return params;
    }
    public static RequestParams walletMoney(String id, boolean isSeat){
        RequestParams params = new RequestParams("https://www.trade-portal.example/index.php?mod=orderdata&act=wallet");
        params.addBodyParameter("user_id",id);
        if (!isSeat)
         params.addBodyParameter("type","1");
        return params;
    }
    public static RequestParams walletPay(String order_id,String sgin, boolean isSeat){
        RequestParams params = new RequestParams("https://www.trade-portal.example/index.php?mod=orderdata&act=orderpay");
        params.addBodyParameter("order_id",order_id);
        params.addBodyParameter("sgin",sgin);
        if (!isSeat)
            params.addBodyParameter("type","1");
        return params;
    }
}
