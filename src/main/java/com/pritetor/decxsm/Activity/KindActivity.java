/*
 * Lets the user pick a goods category from a two-level tree and returns it to the caller. The
 * server's category list fills the left ListView. The children of the selected top-level entry
 * fill the right ExpandableListView, and all of their groups are expanded. Both adapters read from
 * mList and mChildList, so those lists are changed in place and then notified. Tapping a
 * second-level entry with no children of its own ends the screen with RESULT_OK, the category ID
 * and a "parent-child" name. The first top-level entry is shown by default after loading.
 */
package com.pritetor.decxsm.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.pritetor.decxsm.Adapter.ClassificationRightAdapter;
import com.pritetor.decxsm.Adapter.KindAdapter;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.DefineUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.bean.ClassifyChildChild;
import com.pritetor.decxsm.bean.KindContent;
import com.pritetor.decxsm.bean.KindContentChild;
import com.pritetor.decxsm.view.CustomProgress;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 物品种类界面
 */

public class KindActivity extends BaseActivity {

    //适配器
    private KindAdapter kindAdapter;
    //二级适配器
    private ClassificationRightAdapter kindChildAdapter;
    //物品种类
    private List<KindContent> mList = new ArrayList<>();
    private List<KindContentChild> mChildList = new ArrayList<>();
    //一级ListView和二级ExpandableListView
    private ListView lv_left;
    private ExpandableListView exlvGoodsManager;
    //加载框
    private CustomProgress customProgress;
    /**
     * Name of the top-level category currently shown on the right. It becomes the prefix of the
     * returned category_name.
     */
    private String groupName = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_kind);
        setTitleBar("货物种类");
        // The order matters. init() creates the views and adapters, which click() and the
        // getData() callbacks use, and it shows the loading dialog that getData's finished() later
        // closes.
        init();
        click();
        getData();
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 初始化
     */
    public void init() {
        //加载框
        customProgress = CustomProgress.show(this, "", true);

        lv_left = (ListView) findViewById(R.id.lv_left);
        exlvGoodsManager = (ExpandableListView) findViewById(R.id.exlv_goodsManage);

        kindChildAdapter = new ClassificationRightAdapter(this, mChildList);
        kindAdapter = new KindAdapter(this, mList);
        lv_left.setAdapter(kindAdapter);
        exlvGoodsManager.setAdapter(kindChildAdapter);
    }

    /**
     * 点击事件
     */
    public void click() {
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //设置选择
                kindAdapter.seleteItem(i);
                //获取选取的一级名
                mChildList.clear();
                // Swaps the right-hand list over to the tapped entry's children. If an entry has
                // no children, the right side ends up empty.
                groupName = mList.get(i).getCategory_name();
                //添加二级数据
                if (mList.get(i).getChild() != null) {
                    mChildList.addAll(mList.get(i).getChild());
                }
                // Expands every second-level group, so their third-level items show without an
                // extra tap.
                for (int z = 0; z < mChildList.size(); z++) {
                    exlvGoodsManager.expandGroup(z);
                }
                kindChildAdapter.notifyDataSetChanged();
                kindAdapter.notifyDataSetChanged();
            }
        });

        exlvGoodsManager.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //二级种类没有下级时返回所选种类
                List<ClassifyChildChild> childChild = mChildList.get(groupPosition).getChild();
                // Only a leaf entry, one with a null or empty child list, is returned. For
                // example, with top-level "A" and leaf child "B", the result has category_name
                // "A-B" and B's category ID.
                if (null == childChild || childChild.size() == 0) {
                    Intent intent = new Intent(KindActivity.this, SaveActivity.class);
                    intent.putExtra("category", mChildList.get(groupPosition).getCategory_id());
                    intent.putExtra("category_name", groupName + "-" + mChildList.get(groupPosition).getCategory_name());
                    setResult(RESULT_OK, intent);
                    KindActivity.this.finish();
                }
                // Always returns true, so tapping a group never collapses or expands it. Groups
                // that have children just stay expanded and return nothing.
                return true;
            }
        });
    }

    /**
     * 获取数据
     */
    public void getData() {

        new XHttpuTools() {
            @Override
            public void successNull() {

            }

            @Override
            public void success(int code, String message, String content) {
                if (code == 1) {
                    List<KindContent> contentList = JsonUtils.parseList(content, KindContent.class);
                    //一级物品种类
                    if (null != contentList) {
                        mList.addAll(contentList);
                        // Shows the first top-level entry's children by default, so the right side
                        // is filled before any tap.
                        if (!mList.isEmpty() && mList.get(0).getChild() != null) {
                            mChildList.addAll(mList.get(0).getChild());
                            groupName = mList.get(0).getCategory_name();
                        }
                        for (int z = 0; z < mChildList.size(); z++) {
                            exlvGoodsManager.expandGroup(z);
                        }
                    }
                } else {
                    AppUtils.toastText(KindActivity.this, message);
                }
                // Both adapters are refreshed even on a non-1 code, after the server's message is
                // shown.
                kindAdapter.notifyDataSetChanged();
                kindChildAdapter.notifyDataSetChanged();
            }

            @Override
            public void finished() {
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
            }

            @Override
            public void failed(Throwable throwable, boolean isOnCallback) {
            }
        }.datePostAddToast(new RequestParams(DefineUtils.GET_CATEGORY),this);
    }
}
