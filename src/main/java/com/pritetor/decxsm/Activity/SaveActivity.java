/*
 * Collects the form for putting goods into a depot and posts it to the server. initView binds the
 * views and then runs init and click. Those set up the form by the account type held in
 * ComApplication: type 2 picks a depot from a server list and fixes the goods owner to the current
 * user, while types 1 and 3 take the depot contact from the stored Login. Images, the goods
 * category and owner registration return from child activities through onActivityResult into
 * string fields, and the owner lookup and ship list come from server requests. The submit text
 * runs getInput, which gathers the fields and checks the required ones in order before calling
 * upData.
 */
package com.pritetor.decxsm.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pritetor.decxsm.Adapter.SaveOrderAdapter;
import com.pritetor.decxsm.Adapter.SaveOrderL;
import com.pritetor.decxsm.Adapter.ShipAdapter;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.DefineUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.application.ComApplication;
import com.pritetor.decxsm.bean.Login;
import com.pritetor.decxsm.bean.SaveUserInfo;
import com.pritetor.decxsm.bean.Ship;
import com.pritetor.decxsm.url.SaveUrl;
import com.pritetor.decxsm.view.CustomProgress;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Form values live in string fields filled by different paths: text fields at submit time, child
 * activity results, server replies and dialog choices. getInput reads them all, so a value set
 * earlier stays until something overwrites it.
 */
public class SaveActivity extends BaseActivity{

    //上传货物样品图片
    private final int UPWU = 2;
    /**
     * 选择货物种类的请求码
     */
    public static final int CATEGORY = 0;
    //上传货权图片
    private final int UPQUAN = 3;
    //注册
    private final int REGISTER = 4;
    /**
     * Shared by the owner lookup, ship list and submit requests. Each request's finished callback
     * dismisses the current progress through the static CustomProgress.cancle, not a particular
     * instance.
     */
    private CustomProgress customProgress;
    private ComApplication comApplication;
    /**
     * Depot choices for the depot dialog. The adapter holds this same list, so depotList refills
     * it in place and notifies the adapter.
     */
    private List<SaveOrderL> mList = new ArrayList<>();
    /**
     * Depot picked in the depot dialog. getInput reads its address, id and user only when the
     * account type is neither 1 nor 3.
     */
    private SaveOrderL saveOrder;
    private SaveOrderAdapter adapter;
    private Dialog dialog;
    private ListView lv_dialog_lv;

    //界面全部参数
    private String username;

    /**
     * Values sent by upData. The two getlist_pic values come from the sample-image activity and
     * goods_type from the category activity. The rest are read from text fields in getInput.
     */
    private String getlist_id,mark,getlist_pic,getlist_pic_small,
            inner_weight,
            goods_place,
            goods_type,
            depot_quality;

    //货权人信息
    private String goods_owner,goods_owner_mobile,goods_owner_phone,goods_owner_email,
            goods_owner_prove,
            goods_owner_prove_small;

    private String stack;

    //仓库负责人信息
    private String depot_responsible;
    /**
     * These depot fields stay null until getInput fills them from the login or from saveOrder. Of
     * them, only depot_id is required before submitting.
     */
    private String responsible_mobile;
    private String responsible_phone;
    private String responsible_email;
    private String depot_addr;
    private String depot_id;
    private String depot_responsible_id;

    //货栈的船运信息;
    private String shipId;
    //判断是否是检票挂单
    private int isPiao;
    /**
     * Goods owner found by getUserInfo or returned from registration. Null means no confirmed
     * owner, and getInput then stops at the owner check.
     */
    private SaveUserInfo userInfo;
    private ListView shipLv;
    /**
     * Ships from the last shipInfo reply, shared with the ship dialog's adapter.
     */
    private List<Ship> shipList = new ArrayList<>();
    @Bind(R.id.right_text)
    TextView rightText;
    @Bind(R.id.tv_tidanhao_save)
    EditText tvTidanhaoSave;
    @Bind(R.id.tv_xuetou_save)
    EditText tvXuetouSave;
    @Bind(R.id.tv_upImage)
    TextView tvUpImage;
    @Bind(R.id.rl_upImage_save)
    RelativeLayout rlUpImageSave;
    @Bind(R.id.et_quan_hao_save)
    EditText etQuanHaoSave;
    @Bind(R.id.tv_confirm_save)
    TextView tvConfirmSave;
    @Bind(R.id.tv_quan_name_save)
    TextView tvQuanNameSave;
    @Bind(R.id.tv_quan_phone_save)
    TextView tvQuanPhoneSave;
    @Bind(R.id.tv_quan_tel_save)
    TextView tvQuanTelSave;
    @Bind(R.id.tv_quan_email_save)
    TextView tvQuanEmailSave;
    @Bind(R.id.tv_upQuan)
    TextView tvUpQuan;
    @Bind(R.id.rl_upQuan_save)
    RelativeLayout rlUpQuanSave;
    @Bind(R.id.et_weight_save)
    EditText etWeightSave;
    @Bind(R.id.et_place_save)
    EditText etPlaceSave;
    @Bind(R.id.tv_kind_save)
    TextView tvKindSave;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.rl_kind_save)
    RelativeLayout rlKindSave;
    @Bind(R.id.et_qua_save)
    EditText etQuaSave;
    @Bind(R.id.tv_cang_hao_save)
    EditText tvCangHaoSave;
    @Bind(R.id.tv_cang_name_save)
    TextView tvCangNameSave;
    @Bind(R.id.tv_fu_phone_save)
    TextView tvFuPhoneSave;
    @Bind(R.id.tv_fu_tel_save)
    TextView tvFuTelSave;
    @Bind(R.id.tv_fu_email_save)
    TextView tvFuEmailSave;
    @Bind(R.id.tv_address_save)
    TextView tvAddressSave;
    @Bind(R.id.tv_storeName_save)
    TextView tvStoreNameSave;
    @Bind(R.id.ll_storeName_save)
    LinearLayout llStoreNameSave;
    @Bind(R.id.cb_piao_guaDanAdd)
    CheckBox cbPiaoGuaDanAdd;
    @Bind(R.id.tv_ship)
    TextView tvShip;
    @Bind(R.id.tv_register_save)
    TextView tvRegisterSave;
    /**
     * Same view as rightText, since both use R.id.right_text. init and click work through this
     * field.
     */
    private TextView right_text;

    /**
     * The order matters. Views must be bound before init touches them, and comApplication must be
     * set before init reads the account type.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_save);
        ButterKnife.bind(this);
        setTitleBar("入仓");
        comApplication = (ComApplication) getApplication();
        init();
        click();
    }

    public void init() {
        //标题
        right_text = ((TextView) findViewById(R.id.right_text));
        right_text.setText("提交");
        right_text.setVisibility(View.VISIBLE);
        //保管方
        if (comApplication.getType() == 2) {
            // For type 2 the depot row is shown and the owner field is locked to the current
            // user's seat, so the confirm and register buttons are hidden. getUserInfo then runs
            // with no progress dialog, because customProgress has not been set yet.
            llStoreNameSave.setVisibility(View.VISIBLE);
            AppUtils.editTextNo(etQuanHaoSave);
            tvConfirmSave.setVisibility(View.INVISIBLE);
            tvRegisterSave.setVisibility(View.INVISIBLE);
            //货权人默认为当前用户
            username = comApplication.getUserSeat();
            etQuanHaoSave.setText(username);
            getUserInfo();
        } else {
            // For any other type the user types the owner seat and confirms or registers it. The
            // depot row stays hidden.
            llStoreNameSave.setVisibility(View.GONE);
            AppUtils.editTextYes(etQuanHaoSave);
            tvConfirmSave.setVisibility(View.VISIBLE);
            tvRegisterSave.setVisibility(View.VISIBLE);
        }
        //货重
        etWeightSave.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps at most two digits after the dot and removes a leading dot. Each change to s
            // calls this watcher again, so extra digits go one per pass, always the one at
            // posDot+3: 1.23456 becomes 1.2356, then 1.236, then 1.23. An input such as .5 becomes
            // 5, and .123 first becomes .12 and then 12. The recursion stops once the value has no
            // dot or at most two decimals not starting with the dot.
            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot < 0)
                    return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                } else {
                    if (posDot == 0)
                        s.delete(posDot, posDot + 1);
                }
            }
        });
        //填入初始数据
        fillData();
    }

    /**
     * 填入初始数据
     */
    public void fillData() {
        // Only types 1 and 3 prefill the depot contact labels, here from the login. Type 2 fills
        // them when a depot is picked in showDialog. If no login is stored, the labels stay blank.
        if (comApplication.getType() == 1 || comApplication.getType() == 3) {
            if (comApplication.getLogin() != null) {
                Login login = comApplication.getLogin();
                tvCangNameSave.setText(login.getName());
                tvFuPhoneSave.setText(login.getMobile());
                tvFuTelSave.setText(login.getPhone());
                tvFuEmailSave.setText(login.getEmail());
                tvAddressSave.setText(login.getDepot_addr());
            }
        }
    }

    /**
     * Each clickable view registers the activity itself as its listener, and its id is handled in
     * widgetClick.
     */
    public void click() {
        right_text.setOnClickListener(this);
        rlUpImageSave.setOnClickListener(this);
        rlUpQuanSave.setOnClickListener(this);
        tvConfirmSave.setOnClickListener(this);
        tvKindSave.setOnClickListener(this);
        tvStoreNameSave.setOnClickListener(this);
        tvRegisterSave.setOnClickListener(this);
        tvShip.setOnClickListener(this);
        //是否是票挂单二选一
        cbPiaoGuaDanAdd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPiao is sent as the last upload parameter: 1 when checked, 0 otherwise. It
                // stays 0, the int default, if the box is never touched.
                if (isChecked) {
                    isPiao = 1;
                } else {
                    isPiao = 0;
                }
            }
        });
    }

    /**
     * Reads the form into the fields, then checks the required ones in a fixed order. It stops at
     * the first empty one with a toast, so the user sees one message at a time, and calls upData
     * only when all pass. mark, the owner's contact fields and the depot contact fields are sent
     * without being checked.
     */
    public void getInput() {
        //提单
        getlist_id = AppUtils.toStringTrim_ET(tvTidanhaoSave);
        //雪头
        mark = AppUtils.toStringTrim_ET(tvXuetouSave);
        // The owner comes from userInfo, the result of the last lookup or registration, not from
        // the text now in etQuanHaoSave. If there has been no lookup yet, the owner check below
        // fails.
        if (userInfo != null) {
            goods_owner = userInfo.getId();
            goods_owner_mobile = userInfo.getPhone();
            goods_owner_phone = userInfo.getTel();
            goods_owner_email = userInfo.getEmail();
        } else {
            goods_owner = null;
            goods_owner_mobile = null;
            goods_owner_phone = null;
            goods_owner_email = null;
        }
        //入库重量
        inner_weight = AppUtils.toStringTrim_ET(etWeightSave);


        //货物产地
        goods_place = AppUtils.toStringTrim_ET(etPlaceSave);
        //货物质量
        depot_quality = AppUtils.toStringTrim_ET(etQuaSave);
        //仓位号
        stack = AppUtils.toStringTrim_ET(tvCangHaoSave);

        //仓库负责人
        if (comApplication.getType() == 1 || comApplication.getType() == 3) {
            // With no login stored, the depot fields keep whatever they held before.
            if (comApplication.getLogin() != null) {
                Login login = comApplication.getLogin();
                depot_responsible = login.getName();
                responsible_mobile = login.getMobile();
                responsible_phone = login.getPhone();
                responsible_email = login.getEmail();
                depot_addr = login.getDepot_addr();
                depot_id = login.getDepot_id();
                depot_responsible_id = login.getId();
            }
        } else {
            // For other types the depot comes from the dialog choice. Until one is picked,
            // depot_id keeps its earlier value, null at first, and the depot check fails.
            if (saveOrder != null) {
                depot_addr = saveOrder.getDepot_addr();
                depot_id = saveOrder.getId();
                SaveOrderL.UserEntity user = saveOrder.getUser();
                if (user != null) {
                    depot_responsible = user.getName();
                    responsible_mobile = user.getMobile();
                    responsible_phone = user.getPhone();
                    responsible_email = user.getEmail();
                    depot_responsible_id = user.getId();
                }
            }
        }
        //校验
        if (TextUtils.isEmpty(getlist_id)) {
            AppUtils.toastText(this, "提单号不能为空");
            return;
        }
        // Both sizes of both image pairs must be present. They are set only by results from
        // UpWuActivity and UpQuanActivity.
        if (TextUtils.isEmpty(getlist_pic)) {
            AppUtils.toastText(this, "尚未上传货物样品");
            return;
        }
        if (TextUtils.isEmpty(getlist_pic_small)) {
            AppUtils.toastText(this, "尚未上传货物样品");
            return;
        }
        if (TextUtils.isEmpty(goods_owner)) {
            AppUtils.toastText(this, "货权人信息不能为空");
            return;
        }
        if (TextUtils.isEmpty(goods_owner_prove)) {
            AppUtils.toastText(this, "尚未上传其他图片");
            return;
        }
        if (TextUtils.isEmpty(goods_owner_prove_small)) {
            AppUtils.toastText(this, "尚未上传其他图片");
            return;
        }
        if (TextUtils.isEmpty(inner_weight)) {
            AppUtils.toastText(this, "入库重量不能为空");
            return;
        }
        if (TextUtils.isEmpty(goods_place)) {
            AppUtils.toastText(this, "货物产地不能为空");
            return;
        }
        // goods_type holds the category value returned by KindActivity under "category", not the
        // name shown in tvKindSave.
        if (TextUtils.isEmpty(goods_type)) {
            AppUtils.toastText(this, "货物种类不能为空");
            return;
        }
        if (TextUtils.isEmpty(depot_quality)) {
            AppUtils.toastText(this, "货物质量不能为空");
            return;
        }
        // shipId is set only by choosing a row in the ship dialog.
        if (TextUtils.isEmpty(shipId)) {
            AppUtils.toastText(this, "请选择船运公司");
            return;
        }
        if (TextUtils.isEmpty(stack)) {
            AppUtils.toastText(this, "仓库跺位号不能为空");
            return;
        }
        if (TextUtils.isEmpty(depot_id)) {
            AppUtils.toastText(this, "仓库信息不能为空");
            return;
        }
        upData();
    }

    /**
     * A new Intent is created on each click, but it is given a target class only in the cases that
     * start an activity.
     */
    @Override
    public void widgetClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.right_text:
                //上传
                getInput();
                break;
            case R.id.rl_upImage_save:
                //上传货物样品图片
                intent.setClass(this, UpWuActivity.class);
                startActivityForResult(intent, UPWU);
                break;
            case R.id.rl_upQuan_save:
                //上传货权图片
                intent.setClass(this, UpQuanActivity.class);
                startActivityForResult(intent, UPQUAN);
                break;
            case R.id.tv_confirm_save:
                //货权人确认
                username = AppUtils.toStringTrim_ET(etQuanHaoSave);
                if (TextUtils.isEmpty(username)) {
                    AppUtils.toastText(this, "货权人不能为空");
                    return;
                }
                customProgress = CustomProgress.show(SaveActivity.this, "", true);
                getUserInfo();
                break;
            case R.id.tv_kind_save:
                //货物种类
                intent.setClass(this, KindActivity.class);
                startActivityForResult(intent, CATEGORY);
                break;
            case R.id.tv_storeName_save:
                //仓储方选择
                showDialog();
                break;
            case R.id.tv_register_save:
                //货权人注册
                intent.setClass(this, RegisterActivity.class);
                startActivityForResult(intent, REGISTER);
                break;
            case R.id.tv_ship:
                //船运公司选择
                shipInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled, told apart by the request codes CATEGORY 0, UPWU 2,
     * UPQUAN 3 and REGISTER 4, which must stay distinct. A cancelled child activity leaves the
     * fields as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CATEGORY:
                    if (data != null) {
                        goods_type = data.getStringExtra("category");
                        tvKindSave.setText(data.getStringExtra("category_name"));
                    }
                    break;
                case UPWU:
                    // The label changes only when both sizes have arrived. If data is null, the
                    // earlier URLs are kept and checked again.
                    if (data != null) {
                        getlist_pic_small = data.getStringExtra("netImageSmall");
                        getlist_pic = data.getStringExtra("netImageBig");
                    }
                    if (!TextUtils.isEmpty(getlist_pic) && !TextUtils.isEmpty(getlist_pic_small)) {
                        tvUpImage.setText("货物样品已上传");
                    }
                    break;
                case UPQUAN:
                    // The owner-proof images are read from the NoCut extras, unlike the sample
                    // images.
                    if (data != null) {
                        goods_owner_prove_small = data.getStringExtra("netImageSmallNoCut");
                        goods_owner_prove = data.getStringExtra("netImageBigNoCut");
                    }
                    if (!TextUtils.isEmpty(goods_owner_prove) && !TextUtils.isEmpty(goods_owner_prove_small)) {
                        tvUpQuan.setText("其他图片已上传");
                    }
                    break;
                case REGISTER:
                    // A registered owner replaces userInfo directly, so no lookup is needed before
                    // submitting.
                    userInfo = data.getParcelableExtra("userInfo");
                    String userseat = data.getStringExtra("userseat");
                    etQuanHaoSave.setText(userseat);
                    fillUserInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called after userInfo is set, from the lookup reply and from the registration result. It
     * shows the owner's name and contact details.
     */
    public void fillUserInfo() {
        Log.d("result_userInfo", userInfo.toString());
        tvQuanNameSave.setText(userInfo.getUser_ture_name());
        tvQuanPhoneSave.setText(userInfo.getPhone());
        tvQuanTelSave.setText(userInfo.getTel());
        tvQuanEmailSave.setText(userInfo.getEmail());
    }


    /**
     * 查询货权人信息
     */
    public void getUserInfo() {
        // Posts the seat in username to the check-user URL. A reply code of 1 counts as success
        // and fills the owner. Any other code shows the server message and clears userInfo and the
        // owner labels, so a failed lookup leaves no earlier owner for getInput.
        new XHttpuTools() {
            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            // Dismisses only if a progress dialog was created and is showing. When this runs from
            // init, customProgress is still null.
            @Override
            public void finished() {
                if (customProgress != null) {
                    if (customProgress.isShowing()) {
                        CustomProgress.cancle();
                    }
                }
            }

            @Override
            public void success(int errorCode, String errorMsg, String content) {
                if (errorCode == 1) {//请求成功
                    userInfo = JsonUtils.parse(content, SaveUserInfo.class);
                    if (userInfo != null) {
                        fillUserInfo();
                    }
                } else {
                    AppUtils.toastText(SaveActivity.this, errorMsg);
                    userInfo = null;
                    tvQuanNameSave.setText("");
                    tvQuanPhoneSave.setText("");
                    tvQuanTelSave.setText("");
                    tvQuanEmailSave.setText("");
                }
            }

            @Override
            public void successNull() {
            }
        }.datePostAddToast(SaveUrl.postCheckUserUrl(username), this);
    }

    /**
     * Sends every collected field in one post, with isPiao last. On code 1 the activity returns
     * RESULT_OK to its caller and closes. On any other code the form stays open and shows the
     * server message.
     */
    public void upData() {
        customProgress = CustomProgress.show(SaveActivity.this, "", true);
        new XHttpuTools() {
            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void finished() {
                if (customProgress != null) {
                    if (customProgress.isShowing()) {
                        CustomProgress.cancle();
                    }
                }
            }

            @Override
            public void success(int errorCode, String errorMsg, String content) {
                if (errorCode == 1) {//请求成功
                    setResult(RESULT_OK);
                    finish();
                } else {
                    AppUtils.toastText(SaveActivity.this, errorMsg);
                }
            }

            @Override
            public void successNull() {
            }
        }.datePostAddToast(SaveUrl.postUpLoadUrl(getlist_id, mark, getlist_pic, getlist_pic_small, goods_owner,
                goods_owner_mobile, goods_owner_phone, goods_owner_email, goods_owner_prove
                , goods_owner_prove_small, inner_weight, goods_place, goods_type
                , depot_quality, stack, depot_responsible, responsible_mobile, responsible_phone, responsible_email,
                depot_addr, depot_id, depot_responsible_id, shipId, isPiao), this);
    }

    /**
     * Clears the sample and proof image values kept on the application object when this screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        comApplication.setWuImage(null);
        comApplication.setQuanImage(null);
    }

    /**
     * Removes the file at path if it exists. Null or empty paths are skipped, and the result of
     * delete is not checked.
     */
    private void deletePic(String path) {
        if (!TextUtils.isEmpty(path)) {
            File bigFile = new File(path);
            if (bigFile.exists()) {
                bigFile.delete();
            }
        }
    }


    /**
     * Shows shipList, already filled by shipInfo, in a list dialog with a heading. Choosing a row
     * sets the ship label and shipId, then closes the dialog.
     */
    private void showShipDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        //把我们的自定义view转换成对象
        View dialogView = inflater.inflate(R.layout.layout_dialog_lv, null);
        shipLv = ((ListView) dialogView.findViewById(R.id.lv_dialog_lv));
        TextView tv_all_dialog = ((TextView) dialogView.findViewById(R.id.tv_all_dialog));
        dialogView.findViewById(R.id.view_dialog).setVisibility(View.VISIBLE);
        tv_all_dialog.setText("请选择船运公司");
        tv_all_dialog.setVisibility(View.VISIBLE);
        //弹出一个自定义view的dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(SaveActivity.this);
        builder.create();
        builder.setView(dialogView);
        // builder.show returns the dialog it opens. It is kept in a final local so the item
        // listener can dismiss it.
        final AlertDialog shipDialog = builder.show();

        ShipAdapter adapter = new ShipAdapter(SaveActivity.this, shipList);
        shipLv.setAdapter(adapter);

        shipLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvShip.setText(shipList.get(position).getShip_name());
                shipId = shipList.get(position).getId();
                shipDialog.dismiss();
            }
        });
    }

    /**
     * Opens the depot dialog at once over mList, which may still hold the previous reply, then
     * calls depotList to refresh it. The adapter must be assigned before depotList runs, because
     * its reply notifies this adapter field.
     */
    public void showDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        //把我们的自定义view转换成对象
        View dialogView = inflater.inflate(R.layout.layout_dialog_lv, null);
        lv_dialog_lv = ((ListView) dialogView.findViewById(R.id.lv_dialog_lv));
        //弹出一个自定义view的dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(SaveActivity.this);
        builder.create();
        builder.setView(dialogView);
        this.dialog = builder.show();
        adapter = new SaveOrderAdapter(SaveActivity.this, mList);
        lv_dialog_lv.setAdapter(adapter);
        this.dialog.setTitle("请选择仓管");
        depotList();
        lv_dialog_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // Stores the chosen depot for getInput and shows its name and address. A depot
                // without a user leaves the contact labels unchanged.
                saveOrder = mList.get(position);
                if (saveOrder != null) {
                    tvStoreNameSave.setText(saveOrder.getDepot_name());
                    tvAddressSave.setText(saveOrder.getDepot_addr());
                    SaveOrderL.UserEntity user = saveOrder.getUser();
                    if (user != null) {
                        tvCangNameSave.setText(user.getName());
                        tvFuPhoneSave.setText(user.getMobile());
                        tvFuTelSave.setText(user.getPhone());
                        tvFuEmailSave.setText(user.getEmail());
                    }
                }
            }
        });
    }

    /**
     * Fetches the depots without a progress dialog or toast. A code-1 reply replaces mList in
     * place, leaving it empty if parsing yields null. Other codes leave the list as it was.
     */
    private void depotList() {
        new XHttpuTools() {
            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void finished() {

            }

            @Override
            public void success(int errorCode, String errorMsg, String content) {
                if (errorCode == 1) {//请求成功
                    List<SaveOrderL> list = JsonUtils.parseList(content, SaveOrderL.class);
                    mList.clear();
                    if (list != null) {
                        mList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void successNull() {

            }
        }.datePostNoToast(new RequestParams(DefineUtils.DEPOTLIST));
    }


    /**
     * 船运公司信息
     */
    private void shipInfo() {
        // Shows progress, fetches the ship companies and opens the picker only when the reply
        // parses to a list. shipList is cleared before parsing, so a null parse leaves it empty
        // and no dialog opens.
        customProgress = CustomProgress.show(SaveActivity.this, "", true);
        new XHttpuTools() {
            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void finished() {
                if (customProgress != null) {
                    if (customProgress.isShowing()) {
                        CustomProgress.cancle();
                    }
                }
            }

            @Override
            public void success(int errorCode, String errorMsg, String content) {
                if (errorCode == 1) {//请求成功
                    shipList.clear();
                    List<Ship> list = JsonUtils.parseList(content, Ship.class);
                    if (list != null) {
                        shipList.addAll(list);
                        showShipDialog();
                    }
                } else {
                    AppUtils.toastText(SaveActivity.this, errorMsg);
                }
            }

            @Override
            public void successNull() {
            }
        }.datePostAddToast(new RequestParams(DefineUtils.SHIP), this);
    }

    /**
     * Binds the views to this activity after the superclass onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
