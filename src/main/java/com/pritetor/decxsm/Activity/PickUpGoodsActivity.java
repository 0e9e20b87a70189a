/*
 * Lets the user take goods from a list whose id, usable weight and depot id arrive as string
 * extras. getInput applies the same two-decimal limit and weight checks as PickUpActivity, and
 * also works out the depot and a type string from the app's user type. It then joins the chosen
 * driver ids and opens a bottom menu instead of posting directly. The online choice posts to
 * MainUrl.placeOrder and the offline choice to SaveUrl.pickUp; either, on code 1, broadcasts an
 * EventMessage, opens PickListActivity and finishes. The driver picker depends on the user type,
 * and its result replaces mList.
 */
package com.pritetor.decxsm.Activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritetor.decxsm.Adapter.PickUpAdapter;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.bean.Driver;
import com.pritetor.decxsm.bean.EventMessage;
import com.pritetor.decxsm.bottommenu.BottomMenuFragment;
import com.pritetor.decxsm.bottommenu.MenuItem;
import com.pritetor.decxsm.bottommenu.MenuItemOnClickListener;
import com.pritetor.decxsm.url.MainUrl;
import com.pritetor.decxsm.url.SaveUrl;
import com.pritetor.decxsm.view.CustomProgress;
import com.pritetor.decxsm.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PickUpGoodsActivity extends BaseActivity {

    /**
     * Assigned directly by the generated binder, so they stay package-visible.
     */
    TextView tvWeightUsableAudit;
    EditText etPickWeightPickInfo;
    TextView tvBuyerPickInfo;
    MyListView lvPickInfo;
    Button btnTiAudio;
    TextView tvTiAudit;
    private String weight;
    private String origin_listid;
    private String user_id, depot_id;
    private String driver;
    private CustomProgress customProgress;
    private final int DRIVER_LIST = 11;
    private List<Driver> mList = new ArrayList<>();
    /**
     * Copied from the intent in initView; useableWeight is the upper bound for the entered weight.
     */
    private String listId, useableWeight, depotId;
    private String type;
    /**
     * Read from the "position" extra, 0 when absent.
     */
    int position;

    @Override
    public void initView() {
        // Uses the activity_pay layout; the binder requires it to hold all six bound ids.
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        listId = getIntent().getStringExtra("listId");
        useableWeight = getIntent().getStringExtra("weight");
        depotId = getIntent().getStringExtra("depotId");
        position = getIntent().getIntExtra("position", 0);
        setTitleBar("提货");
        tvTiAudit.setText(listId);
        tvWeightUsableAudit.setText(useableWeight);
        etPickWeightPickInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // 判断输入的是不是小数点，并截取小数点后两位赋给空
                int posDot = temp.indexOf(".");
                if (posDot < 0) {
                    return;
                }
                // Trims one digit beyond the second decimal per call, e.g. "0.125" becomes "0.12";
                // the edit re-runs the watcher until no extra digit is left.
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                } else if (posDot == 0) {
                    s.delete(posDot, posDot + 1);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buyer_pick_info:
                Intent intent = new Intent();
                // User type 2 picks drivers from DriverListSeatActivity and every other type from
                // DriverListActivity; both answer under DRIVER_LIST.
                if (comApplication.getType() == 2) {
                    intent.setClass(this, DriverListSeatActivity.class);
                } else {
                    intent.setClass(this, DriverListActivity.class);
                }
                startActivityForResult(intent, DRIVER_LIST);
                break;
            case R.id.btn_ti_audio:
                getInput();
                break;
        }
    }

    /**
     * 获取输入
     */
    private void getInput() {
        weight = AppUtils.toStringTrim_ET(etPickWeightPickInfo);
        if (TextUtils.isEmpty(weight)) {
            AppUtils.toastText(this, "请输入提货数量");
            return;
        }

        double weight_double = Double.parseDouble(weight);
        // Parsed from the "weight" extra. An input of 0 or above this value is refused: with
        // "5.5", the input "5.5" passes and "5.51" does not.
        double weight_usable = Double.parseDouble(useableWeight);
        if (!(weight_double > 0 && weight_double <= weight_usable)) {
            AppUtils.toastText(this, "请输入正确的提货数量");
            return;
        }
        origin_listid = listId;
        user_id = comApplication.getId();
        // The login's depot id is preferred; when it is null or empty the "depotId" extra is used.
        if (TextUtils.isEmpty(comApplication.getLogin().getDepot_id())) {
            depot_id = depotId;
        } else {
            depot_id = comApplication.getLogin().getDepot_id();
        }
        if (mList.isEmpty()) {
            AppUtils.toastText(this, "请选择司机");
            return;
        }
        // type is "2" for user type 2 and "1" for every other type; only the offline pickUp
        // request sends it.
        type = comApplication.getType() == 2 ? "2" : "1";
        String[] ids = new String[mList.size()];
        for (int i = 0; i < mList.size(); i++) {
            ids[i] = mList.get(i).getId();
        }
        // Driver ids 12 and 40 become "[12, 40]", then "[12,40]", then "12,40" once the brackets
        // are cut.
        String carry = Arrays.toString(ids);
        String result_str = carry.replace(" ", "");
        Log.d("result__str", result_str + "___" + carry + "___" + ids);
        driver = result_str.substring(1, result_str.length() - 1);
        // Nothing is sent yet; the request starts only when a payment item in the menu is tapped.
        showButtomItem();
    }

    /**
     * Builds a two-item menu: the item labelled online payment runs pickUpOnline and the one
     * labelled offline payment runs pickUp. Both rely on the fields getInput has just filled.
     */
    public void showButtomItem() {
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment();
        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        MenuItem pickUp = new MenuItem();
        pickUp.setText("线上支付");
        // Only the online item gets a style set; the offline item keeps whatever MenuItem starts
        // with.
        pickUp.setStyle(MenuItem.MenuItemStyle.COMMON);
        MenuItem carryGoods = new MenuItem();
        carryGoods.setText("线下支付");
        pickUp.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, pickUp) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                pickUpOnline();
            }
        });
        carryGoods.setMenuItemOnClickListener(new MenuItemOnClickListener(bottomMenuFragment, carryGoods) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                pickUp();
            }
        });
        menuItems.add(pickUp);
        menuItems.add(carryGoods);
        bottomMenuFragment.setMenuItems(menuItems);
        bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
    }

    /**
     * Sends weight, list id, user id and drivers through datePostAddToast2; depot and type are not
     * part of this request.
     */
    public void pickUpOnline() {
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {

            @Override
            public void success(int code, String msg, String content) {
                if (code == 1) {
                    // Posts EventMessage(1, "success") so subscribers can react, then opens
                    // PickListActivity and finishes this screen. On any other code the message is
                    // shown and the screen stays.
                    EventBus.getDefault().post(new EventMessage(1, "success"));
                    Intent intent = new Intent();
                    intent.setClass(PickUpGoodsActivity.this, PickListActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    AppUtils.toastText(PickUpGoodsActivity.this, msg);
                }
            }

            @Override
            public void successNull() {

            }

            @Override
            public void finished() {
                // The dialog is closed here for every outcome that reaches finished; success
                // itself does not close it.
                if (customProgress != null && customProgress.isShowing()) {
                    customProgress.cancle();
                }
            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {
            }
        }.datePostAddToast2(MainUrl.placeOrder(weight, origin_listid, user_id, driver), PickUpGoodsActivity.this);
    }

    /**
     * Sends list id, weight, user id, depot, type and drivers to SaveUrl.pickUp through
     * datePostAddToast.
     */
    public void pickUp() {
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {

            @Override
            public void success(int code, String msg, String content) {
                if (code == 1) {
                    // Same result as the online path: the event is posted before PickListActivity
                    // starts and this screen finishes.
                    EventBus.getDefault().post(new EventMessage(1, "success"));
                    Intent intent = new Intent();
                    intent.setClass(PickUpGoodsActivity.this, PickListActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    AppUtils.toastText(PickUpGoodsActivity.this, msg);
                }
            }

            @Override
            public void successNull() {

            }

            @Override
            public void finished() {
                if (customProgress != null && customProgress.isShowing()) {
                    customProgress.cancle();
                }
            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {
            }
        }.datePostAddToast(SaveUrl.pickUp(origin_listid, weight, user_id,
                depot_id, type, driver), PickUpGoodsActivity.this);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case DRIVER_LIST:
                if (resultCode == RESULT_OK) {
                    // Each OK result replaces the driver list, while a cancelled pick leaves the
                    // earlier one as is.
                    mList.clear();
                    ArrayList<Driver> drivers = data.getParcelableArrayListExtra
                            ("driverList");
                    PickUpAdapter adapter = new PickUpAdapter(drivers, this);
                    mList.addAll(drivers);
                    lvPickInfo.setAdapter(adapter);
                }
                break;
        }
    }
}
