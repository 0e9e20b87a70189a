/*
 * Shows the drivers of the logged-in depot and lets the user pick some, add new ones or delete
 * one. mList is the single list the adapter displays: driverList fills it from the server, the
 * select-all box and adapter toggle each driver's checked flag, and confirm returns the checked
 * drivers as a parcelable list. The isClear flag is set before each reload so that the next
 * successful response replaces the list instead of appending to it. A long-press asks for
 * confirmation, then deleteDriver removes the driver and reloads. customProgress is shared by both
 * requests.
 */
package com.pritetor.decxsm.Activity;

import android.app.Activity;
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

/*司机列表*/
public class DriverListActivity extends BaseActivity {
    TextView rightText;
    View view1;
    PullToRefreshListView lvDriverList;
    CheckBox cbDriverList;
    TextView tvAll;
    LinearLayout llCb;
    TextView tvNumDriverList;
    TextView tvConfirmDriverList;
    RelativeLayout rlBottom;
    private DriverAdapter adapter;
    /**
     * The adapter holds this same list object, so every change here must be followed by
     * notifyDataSetChanged to show up.
     */
    private List<Driver> mList = new ArrayList<>();
    /**
     * Request code for the add screen, matched in onActivityResult.
     */
    private final int ADD_DRIVER = 1;
    private CustomProgress customProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing; the layout and views are set up in initView instead.
        super.onCreate(savedInstanceState);
    }

    /**
     * Set before a reload so its successful response replaces mList; cleared once that happens.
     */
    private boolean isClear;

    @Override
    public void initView() {
        setContentView(R.layout.activity_driver_list);
        ButterKnife.bind(this);
        setTitleBar("司机列表");
        rightText.setText("添加");
        rightText.setVisibility(View.VISIBLE);

        adapter = new DriverAdapter(mList, this);
        lvDriverList.setAdapter(adapter);
        // Pull gestures are turned off, so the list only reloads when code calls driverList.
        lvDriverList.setMode(PullToRefreshBase.Mode.DISABLED);
        lvDriverList.setEmptyView(emptyView);
        driverList();
        cbDriverList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Marks every driver with the box's new state. finished calls setChecked(false)
                // after each load, which runs this loop and unchecks all drivers.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setChecked(isChecked);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnCheckedListener(new DriverAdapter.OnCheckedListener() {
            @Override
            public void onChecked(int size) {
                // The adapter reports how many drivers are checked; the count is shown as plain
                // text.
                tvNumDriverList.setText(size + "");
            }
        });
        lvDriverList.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DriverListActivity.this);
                builder.setMessage("确认删除此司机？");
                builder.setTitle("提示");
                builder.setPositiveButton("确认",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The -1 maps the ListView position back to an mList index, so
                                // position 1 deletes mList.get(0).
                                deleteDriver(mList.get(position - 1).getId());
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setCancelable(true);
                builder.create().show();
                // Returning true consumes the long-press so it is not also handled as a click.
                return true;
            }
        });
        lvDriverList.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes long presses on the wrapper view itself; item long presses are handled
                // by the listener above.
                return true;
            }
        });
    }


    @Override
    public void widgetClick(View v) {

    }

    /**
     * Both the right text and the confirm text route here; the view's id picks the branch.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.right_text:
                intent.setClass(this, DriverAddActivity.class);
                startActivityForResult(intent, ADD_DRIVER);

                break;
            case R.id.tv_confirm_driver_list:
                // Checked drivers are collected in list order. With none checked, an empty list is
                // still returned with RESULT_OK.
                ArrayList<Driver> drivers = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChecked()) {
                        drivers.add(mList.get(i));
                    }
                }
                // putParcelableArrayListExtra requires Driver to be Parcelable; the caller reads
                // the list under the key driverList.
                intent.putParcelableArrayListExtra("driverList", drivers);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful add triggers a reload, with isClear set so the list is replaced rather
        // than duplicated.
        if (requestCode == ADD_DRIVER && resultCode == Activity.RESULT_OK) {
            isClear = true;
            driverList();
        }
    }

    private void driverList() {
        customProgress = CustomProgress.show(this, "", true);

        XHttpuTools xHttp = new XHttpuTools() {
            @Override
            public void successNull() {

            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void success(int code, String msg, String data) {
                if (code == 1) {
                    // Without isClear the parsed drivers are appended. The flag is reset only on a
                    // code of 1, so after a failed reload it stays set for the next one.
                    if (isClear) {
                        mList.clear();
                        isClear = false;
                    }
                    // A null parse result adds nothing, leaving mList empty after a clear.
                    List<Driver> list = JsonUtils.parseList(data, Driver.class);
                    if (list != null)
                        mList.addAll(list);

                }
            }

            @Override
            public void finished() {
                // Refreshes the view whatever the outcome, then hides the bottom bar when there
                // are no drivers to select.
                adapter.notifyDataSetChanged();
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
                // Resets select-all; through its listener this also unchecks every driver in the
                // new list.
                cbDriverList.setChecked(false);
                if (mList.isEmpty()) {
                    rlBottom.setVisibility(View.GONE);
                } else
                    rlBottom.setVisibility(View.VISIBLE);
            }
        };

        // Drivers are listed for the depot of the current login.
        xHttp.datePostAddToast(SaveUrl.driverList(comApplication.getLogin().getDepot_id()), this);
    }

    public void deleteDriver(String driver_id) {

        customProgress = CustomProgress.show(this, "正在删除", true);
        // Captured so finished can tell whether customProgress still points at this dialog or has
        // been replaced by the reload's dialog.
        final CustomProgress deleting = customProgress;
        XHttpuTools xHttp = new XHttpuTools() {
            @Override
            public void successNull() {

            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void success(int code, String msg, String data) {
                if (code == 1) {
                    isClear=true;
                    // The delete dialog is closed before driverList opens its own, since both
                    // share the customProgress field.
                    if (customProgress != null && customProgress.isShowing()) {
                        CustomProgress.cancle();
                    }
                    driverList();
                } else {
                    // On any other code the list is left as it was and the server's message is
                    // shown.
                    AppUtils.toastText(DriverListActivity.this, msg);
                }
            }

            @Override
            public void finished() {
                // Once the reload has opened its own dialog, that one is left to driverList.
                if (customProgress == deleting && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
            }
        };
        // The driver is identified only by its id taken from the list entry.
        xHttp.datePostAddToast(SaveUrl.driverDelete(driver_id), this);
    }
}
