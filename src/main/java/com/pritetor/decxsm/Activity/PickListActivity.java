/*
 * Screen listing the user's pick-up orders, with pay and cancel actions on each row. pickList
 * posts a request; on status 1 it refills mList, the list the adapter shares, and on any status it
 * redraws the rows. pay asks the server for a payment page and opens it in WalletWebActivity, and
 * any return with TO_PAY reloads the list. cancel reloads the list only after a status 1 response.
 * Each request opens a CustomProgress dialog kept in customProgress and closes it in finished.
 */
package com.pritetor.decxsm.Activity;

import android.content.Intent;
import android.view.View;

import com.pritetor.decxsm.Adapter.PickListAdapter;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.bean.PickList;
import com.pritetor.decxsm.url.MainUrl;
import com.pritetor.decxsm.url.SaveUrl;
import com.pritetor.decxsm.url.WalletUrl;
import com.pritetor.decxsm.view.CustomProgress;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的提货单
 */
public class PickListActivity extends BaseActivity {

    private PullToRefreshListView lv_pick_list;
    /**
     * The same list object the adapter holds, so it is only cleared and refilled, never replaced.
     */
    private List<PickList> mList = new ArrayList<>();
    private PickListAdapter adapter;
    private CustomProgress customProgress;
    /**
     * Request code for the payment page; onActivityResult reacts only to this code.
     */
    private final int TO_PAY = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pick_list);
        setTitleBar("我的提货单");
        lv_pick_list = (PullToRefreshListView) findViewById(R.id.lv_pick_list);
        adapter = new PickListAdapter(mList, this);
        lv_pick_list.setAdapter(adapter);
        // Pull-to-refresh is turned off, so reloads come only from code.
        lv_pick_list.setMode(PullToRefreshBase.Mode.DISABLED);
        // Shown by the list while mList has no rows.
        lv_pick_list.setEmptyView(emptyView);
        adapter.setSubListener(new PickListAdapter.SubOnclickListener() {
            @Override
            public void onPayClickListener(View view, int postion) {
                // The row position indexes mList directly, which is the list the adapter draws.
                pay(mList.get(postion).getOrder_id());
            }

            @Override
            public void onCancelClickListener(View view, int postion) {
                cancel(mList.get(postion).getOrder_id());
            }
        });
        pickList();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment page returns without a verdict, so the list is reloaded to show the state.
        if (requestCode == TO_PAY) {
            pickList();
        }
    }

    /**
     * 获取提货单列表
     */
    private void pickList() {
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {
            @Override
            public void success(int status, String message, String content) {
                if (status == 1) {
                    // Cleared only on status 1, so a failed reload keeps the old rows.
                    mList.clear();
                    List<PickList> list = JsonUtils.parseList(content, PickList.class);
                    // parseList gives null for malformed content or anything that is not an array,
                    // and the list then stays empty.
                    if (list != null) {
                        mList.addAll(list);
                    }
                } else {
                    AppUtils.toastText(PickListActivity.this, message);
                }
                // Runs for every status so that the rows match mList.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void successNull() {

            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void finished() {
                // CustomProgress.cancle is called only while the stored dialog is still showing.
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
            }
        }.datePostAddToast(SaveUrl.pickList(comApplication.getId(), comApplication.getType() == 2 ? "2" : "1"), this);
    }

    /**
     * 支付：成功时打开返回的支付页
     */
    private void pay(String order_id) {
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {
            @Override
            public void success(int status, String message, String content) {
                if (status == 1) {
                    Intent intent = new Intent(PickListActivity.this, WalletWebActivity.class);
                    // The server's content is passed as the address of the page to open.
                    intent.putExtra("url", content);
                    // No result data is read back; onActivityResult only reloads the list for
                    // TO_PAY.
                    startActivityForResult(intent, TO_PAY);
                } else {
                    AppUtils.toastText(PickListActivity.this, message);
                }
            }

            @Override
            public void successNull() {

            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void finished() {
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
            }
        }.datePostAddToast2(WalletUrl.walletPay(order_id, comApplication.getId(), comApplication.isSeat()), this);
    }

    /**
     * 取消订单
     */
    private void cancel(String order_id) {
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {
            // Set in success and read in finished, so the reload happens only for status 1.
            private boolean cancelled;

            @Override
            public void success(int status, String message, String content) {
                if (status == 1) {
                    cancelled = true;
                } else {
                    AppUtils.toastText(PickListActivity.this, message);
                }
            }

            @Override
            public void successNull() {

            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void finished() {
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
                // Reloaded after this dialog is closed, so the list's own dialog stays up.
                if (cancelled) {
                    pickList();
                }
            }
        }.datePostAddToast2(MainUrl.depotOrderCancel(order_id), this);
    }
}
