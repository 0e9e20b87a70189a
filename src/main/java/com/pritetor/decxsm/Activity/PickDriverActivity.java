/*
 * Lists the drivers of a pickup order in a ListView through PickDriverAdapter. The list comes from
 * the driver extra that PickDetailActivity puts in.
 */
package com.pritetor.decxsm.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.pritetor.decxsm.Adapter.PickDriverAdapter;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.bean.PickDetail;

import java.util.List;

public class PickDriverActivity extends BaseActivity {

    private ListView listView;
    private List<PickDetail.DriverEntity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_pick_driver);
        setTitleBar("提货司机");
        listView = (ListView) findViewById(R.id.listView);
        // Passed to the adapter as read. PickDetailActivity starts this screen only when the list
        // has at least one entry.
        list = getIntent().getParcelableArrayListExtra("driver");
        PickDriverAdapter pickDriverAdapter = new PickDriverAdapter(list, this);
        listView.setAdapter(pickDriverAdapter);
    }

    @Override
    public void widgetClick(View v) {

    }
}
