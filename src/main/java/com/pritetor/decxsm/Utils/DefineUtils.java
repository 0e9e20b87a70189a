/*
 * Collects the server endpoint addresses used by the app's requests, as static strings built by
 * adding an action name to one of two base addresses. The wallet, order, driver and payment
 * actions build on HH, and the store, login, depot and pickup actions build on URL_HOST. The
 * version check and statistics addresses are full literals that use neither base.
 */
package com.pritetor.decxsm.Utils;

/**
 * Every field is static, so the class only serves as a namespace for these strings and is never
 * instantiated by its own code.
 */
public class DefineUtils {

    /*正式网络地址*/
    public static final String HH = "https://www.marketplace.example/";

    /*钱包的链接*/
    //-打开钱包
    public static final String WALLET_OPEN = HH + "index.php?mod=orderdata&act=onekey";

    //-查询余额
    public static final String WALLET_MONEY = HH + "index.php?mod=orderdata&act=wallet";
    //-生成订单
    public static final String WALLET_PAY = HH + "index.php?mod=orderdata&act=orderpay";

    //-银行卡列表
    public static final String WALLET_DETAIL = HH + "index.php?mod=orderdata&act=bank";


    /**
     * URL_HOST is not final, but every derived address below is built once when the class
     * initialises. Assigning a new URL_HOST later therefore leaves LOGIN, SHOWLIST and the others
     * pointing at the old host. The HH-based wallet constants are final and fixed at compile time.
     */
    public static String URL_HOST = "https://app.storehub.example/index.php?c=store&m=";

    /**登录网络地址*/
    public static String LOGIN = URL_HOST+"login";

    //-获取三级分类
    public static String GET_CATEGORY=URL_HOST+"getThirdCategory";

    /*判断用户角色的地址*/
    public static String CHECK_USER = URL_HOST+"checkUser";

    //上传图片
    public static String UPLOAD_IMAGE=URL_HOST+"imgUpload";

    //录入仓单
    public static String INSERT = URL_HOST+"insert";

    /*仓单列表*/
    public static String SHOWLIST = URL_HOST+"showList";

    //版本对比
    public static String UP_VERSION = "https://www.marketplace.example/store/index.php?c=store&m=checkVersion";

    //我的信息统计
    public static String TONGJI = "https://www.marketplace.example/store/index.php?c=store&m=statistics";

    //修改密码
    public static String MODIFY_PASSWORD = URL_HOST+"changePwd";

    //席位登录
    public static String LOGIN_SEAT = URL_HOST+"seatLogin";

    //获取仓单信息
    public static String ORDER_INFO = URL_HOST+"getInfoByOrder";

    //获取仓库信息
    public static String DEPOT_INFO = URL_HOST+"getDepot";

    //获取仓库列表
    public static String DEPOTLIST = URL_HOST+"get_depot";

    //调用出库的接口
    public static String SHIP = URL_HOST+"ship";

    //获得仓单信息
    public static String SHOW_INFO =  URL_HOST+"showinfo";

    //判断是否需要审核
    public static String AUDIT = URL_HOST+"showupdate";

    //用户注册
    public static String REGISTER_NEW = URL_HOST+"userregister";

    //添加司机信息
    public static String DRIVER_ADD = URL_HOST+"driveradd";

    //司机列表信息
    public static String DRIVER_LIST = URL_HOST+"driverlist";

    //删除司机
    public static String DRIVER_DELETE = URL_HOST+"driverdelete";

    //提货单列表
    public static String PICKUP = URL_HOST+"getlist";

    //司机列表
    public static String PICK_LIST = URL_HOST+"listdriverd";

    //搜索提货单
    public static String SEARCH_LIST = URL_HOST+"getlistt";

    //扫描仓库
    public static String SCAN_STORE = URL_HOST+"get_list";

    //执行出库
    public static String DELIVERY = URL_HOST+"delivery";

    //执行入库
    public static String PLACE_ORDER = HH+"index.php?mod=orderdata&act=orderdepot";

    /*获取订单价格明细*/
    public static String ORDER_PRICE_DETAILS = HH+"index.php?mod=orderdata&act=details";

    /*查询司机列表*/
    public static String GET_DRIVER_LIST = HH+"index.php?mod=orderdata&act=driver";

    /*添加司机*/
    public static String ADD_DRIVER = HH+"index.php?mod=orderdata&act=driveradd";

    /*支付仓库订单*/
    public static String DEPOT_ORDER_PAY = HH+"index.php?mod=orderdata&act=depotorderpay";

    /*取消订单*/
    public static String DEPOT_ORDER_CANCEL = HH+"index.php?mod=orderdata&act=cancel";


}
