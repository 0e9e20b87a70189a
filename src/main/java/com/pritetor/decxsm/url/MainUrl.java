/*
 * Builds xUtils RequestParams for server calls covering lists, update checks, statistics, details,
 * audits, drivers, orders and depot payment or cancellation. Each static method creates a new
 * RequestParams aimed at one DefineUtils endpoint constant, adds its arguments as body fields
 * under fixed key names, and returns it without sending it. The caller must send the request, for
 * example as a POST through xUtils. No state is kept between calls, so every call yields an
 * independent object.
 */
package com.pritetor.decxsm.url;

import com.pritetor.decxsm.Utils.DefineUtils;

import org.xutils.http.RequestParams;

public class MainUrl {
    /**
     * type is sent as its decimal text, so type 2 goes out as "2"; id is passed through unchanged.
     */
    public static RequestParams postListUrl(String id, int type){
        RequestParams params = new RequestParams(DefineUtils.SHOWLIST);
        params.addBodyParameter("id",id);
        params.addBodyParameter("type", String.valueOf(type));
        return params;
    }

    /**
     * type is fixed to "decx" on every call, so callers supply only plat and version.
     */
    public static RequestParams postUpDate(String plat,String version){
        RequestParams params = new RequestParams(DefineUtils.UP_VERSION);
        params.addBodyParameter("plat",plat);
        params.addBodyParameter("version",version);
        params.addBodyParameter("type","decx");
        return params;
    }


    public static RequestParams postTongJi(String plat){
        RequestParams params = new RequestParams(DefineUtils.TONGJI);
        params.addBodyParameter("plat",plat);
        return params;
    }

    public static RequestParams showDetail(String list_id){
        RequestParams params = new RequestParams(DefineUtils.SHOW_INFO);
        params.addBodyParameter("list_id", list_id);
        return params;
    }

    /**
     * state becomes text by string concatenation, so 1 goes out as "1" and -1 as "-1".
     */
    public static RequestParams audit(String list_id,int state){
        RequestParams params = new RequestParams(DefineUtils.AUDIT);
        params.addBodyParameter("list_id", list_id);
        params.addBodyParameter("state", state+"");
        return params;
    }

    /**
     * Same endpoint, keys and argument order as SaveUrl.driverAdd, so a change to one should be
     * checked against the other.
     */
    public static RequestParams driverAdd(String user_name,String phone,String car_code,String depot_id,String card_no){
        RequestParams params = new RequestParams(DefineUtils.DRIVER_ADD);
        params.addBodyParameter("user_name", user_name);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("car_code", car_code);
        params.addBodyParameter("depot_id", depot_id);
        params.addBodyParameter("card_no", card_no);
        return params;
    }
    public static RequestParams searchList(String getlist_id,String depot_id){
        RequestParams params = new RequestParams(DefineUtils.SEARCH_LIST);
        params.addBodyParameter("getlist_id", getlist_id);
        params.addBodyParameter("depot_id", depot_id);
        return params;
    }
    public static RequestParams priceDetail(String id){
        RequestParams params = new RequestParams(DefineUtils.ORDER_PRICE_DETAILS);
        params.addBodyParameter("id", id);
        return params;
    }

    /**
     * The keys differ from the argument names: listId goes out as "list_id" and userId as
     * "user_id".
     */
    public static RequestParams placeOrder(String num,String listId,String userId,String driver){
        // All four values are Strings, so num must already be formatted by the caller before it
        // reaches the body.
        RequestParams params = new RequestParams(DefineUtils.PLACE_ORDER);
        params.addBodyParameter("num", num);
        params.addBodyParameter("list_id", listId);
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("driver", driver);
        return params;
    }
    /**
     * Builds the same request as SaveUrl.driverListSeat: GET_DRIVER_LIST with a single "user_id"
     * field.
     */
    public static RequestParams getDriverList(String userId){
        RequestParams params = new RequestParams(DefineUtils.GET_DRIVER_LIST);
        params.addBodyParameter("user_id", userId);
        return params;
    }
    /**
     * Same endpoint and keys as SaveUrl.driverAddSeat. driverName goes out as "user_name" and
     * driverPhone as "phone".
     */
    public static RequestParams addDriver(String userId,String driverName,String driverPhone,String carCode,String cardNo){
        RequestParams params = new RequestParams(DefineUtils.ADD_DRIVER);
        params.addBodyParameter("user_id", userId);
        params.addBodyParameter("user_name", driverName);
        params.addBodyParameter("phone", driverPhone);
        params.addBodyParameter("car_code", carCode);
        params.addBodyParameter("card_no", cardNo);
        return params;
    }
    /**
     * The key "sgin" is spelled as in WalletUrl.walletPay, and both methods pass the value through
     * unchanged.
     */
    public static RequestParams depotOrderPay(String order_id, String sgin){
        RequestParams params = new RequestParams(DefineUtils.DEPOT_ORDER_PAY);
        params.addBodyParameter("order_id", order_id);
        params.addBodyParameter("sgin", sgin);
        return params;
    }
    public static RequestParams depotOrderCancel(String id){
        RequestParams params = new RequestParams(DefineUtils.DEPOT_ORDER_CANCEL);
        params.addBodyParameter("id", id);
        return params;
    }
}
