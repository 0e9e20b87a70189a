/*
 * Shows the storage-fee breakdown for the list id passed in the "listId" extra. initView wires a
 * pull-down list and loads once, and each pull reloads through getData. getData posts
 * MainUrl.priceDetail, refills mList from the parsed PriceDetail and refreshes the adapter that
 * shares mList. finished then closes the progress dialog and ends the pull indicator.
 */
package com.pritetor.decxsm.Activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pritetor.decxsm.Adapter.PriceDetailAdapter;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.bean.PriceDetail;
import com.pritetor.decxsm.bean.PriceItem;
import com.pritetor.decxsm.url.MainUrl;
import com.pritetor.decxsm.view.CustomProgress;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailActivity extends BaseActivity {

    private PullToRefreshListView lv_main;
    private PriceDetailAdapter adapter;
    private TextView tv_bottom;
    /**
     * Shared with the adapter by reference, so getData changes the rows by editing this list and
     * calling notifyDataSetChanged.
     */
    private List<PriceItem> mList = new ArrayList<>();
    private CustomProgress customProgress;
    String listId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_price_detail);
        setTitleBar("费用明细");
        listId = getIntent().getStringExtra("listId");
        lv_main = (PullToRefreshListView) findViewById(R.id.lv_main);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);
        // Only a pull from the top triggers a refresh.
        lv_main.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new PriceDetailAdapter(this, mList);
        lv_main.setAdapter(adapter);
        lv_main.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        getData();
    }

    @Override
    public void widgetClick(View v) {

    }


    /**
     * 获取费用明细
     */
    private void getData() {
        // A pull refresh also opens this dialog, on top of the list's own indicator.
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {

            @Override
            public void success(int code, String msg, String content) {
                if (code == 1) {
                    // The list is cleared only on code 1; other codes leave the current rows.
                    mList.clear();
                    PriceDetail detail = JsonUtils.parse(content, PriceDetail.class);
                    List<PriceItem> itemList = detail != null ? detail.getList() : null;
                    // A null detail or list leaves the rows empty and does not make the footer
                    // visible.
                    if (itemList != null) {
                        mList.addAll(itemList);
                        tv_bottom.setVisibility(View.VISIBLE);
                        // Each row counts as one day: three items with price_sum "45" give
                        // "共3天，产生仓储费￥45".
                        tv_bottom.setText("共" + mList.size() + "天，产生仓储费￥" + detail.getPrice_sum());
                    }
                } else {
                    AppUtils.toastText(PriceDetailActivity.this, msg);
                }
                // Runs for every code, so a non-1 reply redraws the old rows and still sets the
                // empty view.
                adapter.notifyDataSetChanged();
                // emptyView is not declared in this class; the list shows it when the adapter has
                // no rows.
                lv_main.setEmptyView(emptyView);
            }

            @Override
            public void successNull() {

            }

            @Override
            public void finished() {
                if (customProgress != null && customProgress.isShowing()) {
                    customProgress.cancel();
                }
                // Ends any pull-refresh indicator, whatever the outcome.
                lv_main.onRefreshComplete();
            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {
            }
        }.datePostAddToast2(MainUrl.priceDetail(listId), PriceDetailActivity.this);
    }
}
