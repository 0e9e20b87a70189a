/*
 * Builds xUtils RequestParams for user checks, image uploads, record inserts, depot and order
 * lookups, registration, driver management and pick-ups. Each static method aims a new
 * RequestParams at a DefineUtils endpoint constant, adds its arguments as body fields and returns
 * it without sending it. Only postUpLoadImage sends files and switches to multipart; every other
 * method sends plain string fields. Only depotInfo has a side effect, a debug log line. Several
 * methods build the same requests as methods in MainUrl, so their key names should stay aligned.
 */
package com.pritetor.decxsm.url;

import android.util.Log;

import com.pritetor.decxsm.Utils.DefineUtils;

import java.io.File;

import org.xutils.http.RequestParams;

public class SaveUrl {

    public static RequestParams postCheckUserUrl(String username){
        RequestParams params = new RequestParams(DefineUtils.CHECK_USER);
        params.addBodyParameter("username",username);
        return params;
    }

    /**
     * Both files go under the keys "img" and "img_small", the same keys postUpLoadUrl and
     * saveOrderUrl use for string values. setMultipart(true) makes xUtils encode the body as
     * multipart/form-data, so the file contents are sent rather than plain form fields.
     */
    public static RequestParams postUpLoadImage(File img, File img_small){
        RequestParams params = new RequestParams(DefineUtils.UPLOAD_IMAGE);
        params.addBodyParameter("img",img);
        params.addBodyParameter("img_small",img_small);
        params.setMultipart(true);
        return params;
    }

    /**
     * Posts to the same INSERT endpoint as saveOrderUrl with the same 22 leading fields and plat,
     * then adds shipId and isPiao where saveOrderUrl adds brand_id and brand_price. getlist_pic
     * and getlist_pic_small are sent as strings under "img" and "img_small", not as files. Most of
     * the 24 arguments are Strings, so swapping two neighbours still compiles; callers must follow
     * the parameter order exactly.
     */
    public static RequestParams postUpLoadUrl(String getlist_id, String mark, String getlist_pic,
                                              String getlist_pic_small, String goods_owner,
                                              String goods_owner_mobile, String goods_owner_phone, String goods_owner_email,
                                              String goods_owner_prove, String goods_owner_prove_small, String inner_weight,
                                              String goods_place, String goods_type, String
                                                      depot_quality, String stack, String depot_responsible,
                                              String responsible_mobile, String responsible_phone, String
                                                      responsible_email, String depot_addr,
                                              String depot_id,String depot_responsible_id ,String shipId, int isPiao){
        RequestParams params = new RequestParams(DefineUtils.INSERT);
        params.addBodyParameter("getlist_id",getlist_id);
        params.addBodyParameter("mark",mark);
        params.addBodyParameter("img",getlist_pic);
        params.addBodyParameter("img_small",getlist_pic_small);
        params.addBodyParameter("goods_owner",goods_owner);
        params.addBodyParameter("goods_owner_mobile",goods_owner_mobile);
        params.addBodyParameter("goods_owner_phone",goods_owner_phone);
        params.addBodyParameter("goods_owner_email",goods_owner_email);
        params.addBodyParameter("goods_owner_prove",goods_owner_prove);
        params.addBodyParameter("goods_owner_prove_small",goods_owner_prove_small);
        params.addBodyParameter("inner_weight",inner_weight);
        params.addBodyParameter("goods_place",goods_place);
        params.addBodyParameter("goods_type",goods_type);
        params.addBodyParameter("depot_quality",depot_quality);
        params.addBodyParameter("stack",stack);
        params.addBodyParameter("depot_responsible",depot_responsible);
        params.addBodyParameter("responsible_mobile",responsible_mobile);
        params.addBodyParameter("responsible_phone",responsible_phone);
        params.addBodyParameter("responsible_email",responsible_email);
        params.addBodyParameter("depot_addr",depot_addr);
        params.addBodyParameter("depot_id",depot_id);
        params.addBodyParameter("depot_responsible_id",depot_responsible_id);
        // plat is fixed to "android" here rather than taken from the caller.
        params.addBodyParameter("plat","android");
        params.addBodyParameter("shipId",shipId);
        // isPiao is sent as decimal text, so 1 goes out as "1" and 0 as "0".
        params.addBodyParameter("isPiao", isPiao +"");
        return params;
    }
    /**
     * Differs from postUpLoadUrl only in its last two fields, brand_id and brand_price in place of
     * shipId and isPiao. brand_price arrives as a String, so any number formatting is left to the
     * caller.
     */
    public static RequestParams saveOrderUrl(String getlist_id, String mark, String getlist_pic,
                                             String getlist_pic_small, String goods_owner,
                                             String goods_owner_mobile, String goods_owner_phone, String goods_owner_email,
                                             String goods_owner_prove, String goods_owner_prove_small, String inner_weight,
                                             String goods_place, String goods_type, String
                                                      depot_quality, String stack, String depot_responsible,
                                             String responsible_mobile, String responsible_phone, String
                                                      responsible_email, String depot_addr,
                                             String depot_id,String depot_responsible_id , String brand_id, String brand_price){
        RequestParams params = new RequestParams(DefineUtils.INSERT);
        params.addBodyParameter("getlist_id",getlist_id);
        params.addBodyParameter("mark",mark);
        params.addBodyParameter("img",getlist_pic);
        params.addBodyParameter("img_small",getlist_pic_small);
        params.addBodyParameter("goods_owner",goods_owner);
        params.addBodyParameter("goods_owner_mobile",goods_owner_mobile);
        params.addBodyParameter("goods_owner_phone",goods_owner_phone);
        params.addBodyParameter("goods_owner_email",goods_owner_email);
        params.addBodyParameter("goods_owner_prove",goods_owner_prove);
        params.addBodyParameter("goods_owner_prove_small",goods_owner_prove_small);
        params.addBodyParameter("inner_weight",inner_weight);
        params.addBodyParameter("goods_place",goods_place);
        params.addBodyParameter("goods_type",goods_type);
        params.addBodyParameter("depot_quality",depot_quality);
        params.addBodyParameter("stack",stack);
        params.addBodyParameter("depot_responsible",depot_responsible);
        params.addBodyParameter("responsible_mobile",responsible_mobile);
        params.addBodyParameter("responsible_phone",responsible_phone);
        params.addBodyParameter("responsible_email",responsible_email);
        params.addBodyParameter("depot_addr",depot_addr);
        params.addBodyParameter("depot_id",depot_id);
        params.addBodyParameter("depot_responsible_id",depot_responsible_id);
        params.addBodyParameter("plat","android");
        params.addBodyParameter("brand_id", brand_id);
        params.addBodyParameter("brand_price", brand_price);
        return params;
    }

    public static RequestParams depotInfo(String depot_id){
        RequestParams params = new RequestParams(DefineUtils.DEPOT_INFO);
        params.addBodyParameter("depot_id",depot_id);
        // Logs the built params under tag "params_depot" before returning them.
        Log.d("params_depot",params.toString());
        return params;
    }

    /**
     * The order argument goes out under the key "order", not "order_id" as in the payment methods.
     */
    public static RequestParams orderInfo(String order,String user_id){
        RequestParams params = new RequestParams(DefineUtils.ORDER_INFO);
        params.addBodyParameter("order",order);
        params.addBodyParameter("user_id", user_id);
        return params;
    }
    public static RequestParams registerNew(String user_tname,String user_phone,String user_type){
        RequestParams params = new RequestParams(DefineUtils.REGISTER_NEW);
        params.addBodyParameter("user_tname",user_tname);
        params.addBodyParameter("user_phone",user_phone);
        params.addBodyParameter("user_type",user_type);
        return params;
    }

    /**
     * Matches MainUrl.driverAdd in endpoint, keys and argument order.
     */
    public static RequestParams driverAdd(String user_name,String phone,String car_code,String depot_id,String card_no){
        RequestParams params = new RequestParams(DefineUtils.DRIVER_ADD);
        params.addBodyParameter("user_name",user_name);
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("car_code",car_code);
        params.addBodyParameter("depot_id",depot_id);
        params.addBodyParameter("card_no",card_no);
        return params;
    }
    /**
     * Unlike driverAdd, which uses DRIVER_ADD and sends a depot_id, this targets ADD_DRIVER and
     * identifies the owner by user_id.
     */
    public static RequestParams driverAddSeat(String user_id,String user_name,String phone,String car_code,String card_no){
        RequestParams params = new RequestParams(DefineUtils.ADD_DRIVER);
        params.addBodyParameter("user_id",user_id);
        params.addBodyParameter("user_name",user_name);
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("car_code",car_code);
        params.addBodyParameter("card_no",card_no);
        return params;
    }
    /**
     * Selects drivers by depot_id on DRIVER_LIST. driverListSeat below selects by user_id on
     * GET_DRIVER_LIST instead, the same request that MainUrl.getDriverList builds.
     */
    public static RequestParams driverList(String depot_id){
        RequestParams params = new RequestParams(DefineUtils.DRIVER_LIST);
        params.addBodyParameter("depot_id",depot_id);
        return params;
    }
    public static RequestParams driverListSeat(String user_id){
        RequestParams params = new RequestParams(DefineUtils.GET_DRIVER_LIST);
        params.addBodyParameter("user_id",user_id);
        return params;
    }

    public static RequestParams driverDelete(String id){
        RequestParams params = new RequestParams(DefineUtils.DRIVER_DELETE);
        params.addBodyParameter("id",id);
        return params;
    }

    /**
     * The signature takes type before driver, but the body adds driver first. All six arguments
     * are Strings, so a caller that swaps type and driver still compiles and sends each value
     * under the other's key.
     */
    public static RequestParams pickUp(String origin_listid, String get_weight,String user_id,String depot_id,String type, String driver){
        RequestParams params = new RequestParams(DefineUtils.PICKUP);
        params.addBodyParameter("origin_listid",origin_listid);
        params.addBodyParameter("get_weight",get_weight);
        params.addBodyParameter("user_id",user_id);
        params.addBodyParameter("depot_id",depot_id);
        params.addBodyParameter("driver",driver);
        params.addBodyParameter("type", type);
        return params;
    }
    public static RequestParams pickList(String user_id, String get_type){
        RequestParams params = new RequestParams(DefineUtils.PICK_LIST);
        params.addBodyParameter("user_id",user_id);
        params.addBodyParameter("get_type",get_type);
        return params;
    }
}
