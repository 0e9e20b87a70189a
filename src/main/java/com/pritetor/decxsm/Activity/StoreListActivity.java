/*
 * Searches lists by text typed into the search field and shows the matches in a list. Each edit
 * stores the trimmed text in getlist_id and restarts a one-second timer on handler. When the timer
 * fires, searchResult posts that text with the logged-in account's depot id and refills mList,
 * which the adapter displays. Tapping a row opens AuditActivity for that row, and a RESULT_OK
 * return repeats the search with the current text. The views exist only after initView has run.
 */
package com.pritetor.decxsm.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pritetor.decxsm.Adapter.MainAdapter;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.bean.Main;
import com.pritetor.decxsm.url.MainUrl;
import com.pritetor.decxsm.view.CustomProgress;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class StoreListActivity extends BaseActivity {

    @Bind(R.id.tv_search)
    EditText tvSearch;
    @Bind(R.id.lv_main)
    PullToRefreshListView lvMain;
    @Bind(R.id.imageView_clear_search)
    ImageView imageViewClearSearch;
    @Bind(R.id.textView_search_search)
    TextView textViewSearchSearch;

    private CustomProgress customProgress;
    /**
     * Latest trimmed field text. It is both the query and the check in success() that drops
     * results once the field is empty.
     */
    private String getlist_id;
    /**
     * The adapter holds this exact list, so it is changed in place and followed by
     * notifyDataSetChanged, never reassigned.
     */
    private List<Main> mList = new ArrayList<>();
    private MainAdapter adapter;
    private final int TO_AUDIT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A search still waiting out its delay is dropped with the screen.
        handler.removeCallbacks(delayRun);
    }


    @Override
    public void initView() {

        setContentView(R.layout.activity_store_list);
        ButterKnife.bind(this);

        adapter = new MainAdapter(this, mList);
        lvMain.setAdapter(adapter);
        adapter.setAccountType(comApplication.getType());
        // Pull gestures are off, so the list changes only through searches and clearing.
        lvMain.setMode(PullToRefreshBase.Mode.DISABLED);
        // The list shows this view whenever mList is empty.
        lvMain.setEmptyView(emptyView);

        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Read fresh on every edit, so a delayed search uses the text as it stands when
                // the timer fires.
                getlist_id = editable.toString().trim();
                //消除消息
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // Typing "A12" quickly posts three times, each post cancelling the one before, so
                // one search runs 1000 ms after the "2".
                if (!TextUtils.isEmpty(getlist_id)) {
                    imageViewClearSearch.setVisibility(View.VISIBLE);
                    //延迟1000ms，如果不再输入字符，则执行该线程的run方法
                    handler.postDelayed(delayRun, 1000);
                } else {
                    imageViewClearSearch.setVisibility(View.GONE);
                    // An empty field clears the rows at once with no request.
                    mList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });


        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(StoreListActivity.this, AuditActivity.class);
                // List positions run one ahead of mList indexes: position 1 maps to mList.get(0).
                intent.putExtra("listId", mList.get(position - 1).getList_id());
                intent.putExtra("orderState", mList.get(position - 1).getState());
                startActivityForResult(intent, TO_AUDIT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the audit screen refreshes the list.
        if (requestCode == TO_AUDIT && resultCode == RESULT_OK) {
            searchResult();
        }
    }

    /**
     * The handler is made while the activity is constructed on the main thread, so delayRun runs
     * there and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * A single shared instance lets removeCallbacks cancel the one pending search.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            searchResult();
        }
    };


    private void searchResult() {
        // The dialog is hidden in finished().
        customProgress = CustomProgress.show(StoreListActivity.this, "", true);
        new XHttpuTools() {
            @Override
            public void success(int status, String info, String data) {

                if (status == 1) {
                    // The list is replaced only when status is 1. Any other status keeps the
                    // previous rows and toasts info. An answer that arrives after the field was
                    // cleared leaves the list empty.
                    mList.clear();
                    List<Main> list = JsonUtils.parseList(data, Main.class);
                    if (list != null && !TextUtils.isEmpty(getlist_id)) {
                        mList.addAll(list);
                    }
                } else {
                    AppUtils.toastText(StoreListActivity.this, info);
                }
                Log.d("result_store", mList.toString());
                adapter.notifyDataSetChanged();
                lvMain.onRefreshComplete();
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

            @Override
            public void successNull() {
            }
        }.datePostAddToast(MainUrl.searchList(getlist_id, comApplication.getLogin().getDepot_id()), this);
    }

    @Override
    public void widgetClick(View view) {

    }

    /**
     * Clearing the field runs afterTextChanged's empty branch, which hides the icon and empties
     * the list. The search text closes the screen.
     */
    @OnClick({R.id.imageView_clear_search, R.id.textView_search_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_clear_search:
                tvSearch.setText("");
                break;
            case R.id.textView_search_search:
                finish();
                break;
        }
    }
}
