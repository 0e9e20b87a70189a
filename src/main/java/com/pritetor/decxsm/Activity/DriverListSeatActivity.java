/*
 * Shows the user's drivers, fetched from the server, in a checkable list and hands the checked
 * ones back to the calling screen. A select-all box and the adapter's per-row checks both work on
 * the Driver objects in mList, and a counter shows how many the adapter reports as checked.
 * Tapping add opens DriverAddSeatActivity for a result. A successful return reloads the list. A
 * long press deletes a driver after a confirm dialog and then reloads. The isClear flag links
 * these steps: any reload after the first one sets it, so the next successful fetch replaces mList
 * instead of appending to it.
 */
package com.pritetor.decxsm.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritetor.decxsm.Adapter.DriverAdapter;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.bean.Driver;
import com.pritetor.decxsm.url.SaveUrl;
import com.pritetor.decxsm.view.CustomProgress;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机列表界面
 */


public class DriverListSeatActivity extends BaseActivity {

    TextView rightText;
    View view1;
    PullToRefreshListView lvDriverList;
    CheckBox cbDriverList;
    TextView tvAll;
    LinearLayout llCb;
    TextView tvNumDriverList;
    TextView tvConfirmDriverList;
    RelativeLayout rlBottom;
    /**
     * Request code for DriverAddSeatActivity. onActivityResult only acts on results that carry
     * this code.
     */
    private final int ADD_DRIVER = 1;
    //数据
    private List<Driver> mList = new ArrayList<>();
    //适配器
    private DriverAdapter adapter;
    /**
     * Set to true before a reload. The next successful fetch clears mList once and resets the
     * flag. The first load leaves it false and appends to the still empty list.
     */
    private boolean isClear;

    //加载框
    private CustomProgress customProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_driver_list);
        // Must run right after setContentView and before any of the bound fields below are used,
        // because they stay null until bind fills them.
        ButterKnife.bind(this);

        //设置标题
        setTitleBar("司机列表");
        //添加按钮
        rightText.setText("添加");
        rightText.setVisibility(View.VISIBLE);
        //适配器
        adapter = new DriverAdapter(mList, this);
        lvDriverList.setAdapter(adapter);
        //无需刷新
        lvDriverList.setMode(PullToRefreshBase.Mode.DISABLED);
        //设置空布局
        lvDriverList.setEmptyView(emptyView);

        //获取数据
        driverList();
        //选择和取消选择监听
        cbDriverList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Copies the select-all state onto every driver, then redraws. Row checks live on
                // the Driver objects, not on the row views.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChecked(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnCheckedListener(new DriverAdapter.OnCheckedListener() {
            @Override
            public void onChecked(int listSize) {
                // Shows the count the adapter passes each time a row's check changes.
                tvNumDriverList.setText("" + listSize);
            }
        });
        // 长按删除，与 DriverListActivity 同一确认框；列表头占一行，故 position - 1
        lvDriverList.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(DriverListSeatActivity.this).setTitle("提示").setMessage("确认删除此司机？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                deleteDriver(mList.get(position - 1).getId());
                            }
                        }).setNegativeButton("取消", null).show();
                // Returning true marks the long press as handled, so it does not also count as a
                // normal item click.
                return true;
            }
        });
        //长按点击事件：消费长按
        lvDriverList.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }


    /**
     * Handles both bound buttons. Add opens the add screen for a result. Confirm returns the
     * checked drivers and closes this screen.
     */
    public void onViewClicked(View view) {

        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.right_text://添加一个司机
                intent.setClass(this, DriverAddSeatActivity.class);
                startActivityForResult(intent, ADD_DRIVER);
                break;
            case R.id.tv_confirm_driver_list://确定
                // Gathers the checked drivers in list order. For example, with three drivers where
                // only the second is checked, the result holds one driver. It must be an ArrayList
                // of Parcelable to go into putParcelableArrayListExtra.
                ArrayList<Driver> list = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChecked()) {
                        list.add(mList.get(i));
                    }
                }

                intent.putParcelableArrayListExtra("driverList", list);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen reports success. A cancelled add leaves the list as it
        // is.
        if (requestCode == ADD_DRIVER && resultCode == RESULT_OK) {
            isClear = true;
            driverList();
        }
    }

    /**
     * 获取司机列表
     */
    private void driverList() {
        //加载框
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {
            @Override
            public void successNull() {

            }

            @Override
            public void success(int code, String message, String content) {
                // Only code 1 is handled. Any other code leaves mList unchanged and shows no
                // message here.
                if (code == 1) {
                    if (isClear) {
                        mList.clear();
                        isClear = false;
                    }
                    List<Driver> driverList = JsonUtils.parseList(content, Driver.class);
                    // parseList can return null. This guard then leaves mList as it was, empty if
                    // it was just cleared.
                    if (null != driverList) {
                        mList.addAll(driverList);
                    }
                }
            }

            @Override
            public void finished() {
                adapter.notifyDataSetChanged();
                //取消加载框
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
                // Unchecks the select-all box after each load. This only fires its listener if it
                // was checked, and in that case every row is unchecked too.
                cbDriverList.setChecked(false);
                // The confirm bar only shows when there is at least one driver to choose from.
                if (mList.isEmpty()) {
                    rlBottom.setVisibility(View.GONE);
                } else {
                    rlBottom.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed(Throwable throwable, boolean isOnCallback) {

            }
        }.datePostAddToast2(SaveUrl.driverListSeat(comApplication.getLogin().getId()), this);
    }

    /**
     * 删除司机
     *
     * @param id
     */
    public void deleteDriver(String id) {
        //加载框
        customProgress = CustomProgress.show(this, "正在删除", true);

        new XHttpuTools() {
            @Override
            public void successNull() {

            }

            @Override
            public void success(int code, String message, String content) {
                if (code == 1) {
                    // Marks the next fetch as a full replace, so the deleted driver does not stay
                    // in mList next to the fresh copy.
                    isClear = true;
                    //取消加载框
                    if (customProgress != null && customProgress.isShowing()) {
                        // Closes the delete dialog before driverList() shows its own loading
                        // dialog and puts it in customProgress.
                        CustomProgress.cancle();
                    }

                    driverList();
                } else {
                    // A non-1 code shows the server's message and skips the reload.
                    AppUtils.toastText(DriverListSeatActivity.this, message);
                }
            }

            @Override
            public void finished() {
                //取消加载框
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
            }

            @Override
            public void failed(Throwable throwable, boolean isOnCallback) {

            }
        }.datePostAddToast(SaveUrl.driverDelete(id), this);
    }
}
