/*
 * Shows the signed-in user's list of warehouse receipts in a pull-to-refresh list and sends the
 * user to screens for adding, auditing, scanning, logging out and browsing stores. onCreateView
 * takes the ComApplication, builds the views in initView (which also starts the first getData) and
 * then wires listeners in click. That order matters because click uses views that initView looks
 * up. getData posts the app's id and type and, when the response code is 1, refills mList in place
 * for the adapter. A menu from the right icon offers two add screens plus a scan entry for level 5
 * logins only, and an OK return from an add or audit screen reloads the list.
 */
package com.pritetor.decxsm.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pritetor.decxsm.Activity.AuditActivity;
import com.pritetor.decxsm.Activity.LogoutActivity;
import com.pritetor.decxsm.Activity.QrCodeActivity;
import com.pritetor.decxsm.Activity.SaveActivity;
import com.pritetor.decxsm.Activity.SaveOrderActivity;
import com.pritetor.decxsm.Activity.StoreListActivity;
import com.pritetor.decxsm.Adapter.MainAdapter;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.DisplayUtil;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.PopWinDownUtil;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.application.ComApplication;
import com.pritetor.decxsm.bean.Main;
import com.pritetor.decxsm.url.MainUrl;
import com.pritetor.decxsm.view.CustomProgress;
import com.google.zxing.integration.android.IntentIntegrator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private PullToRefreshListView lv_main;
    private View inflate;
    private View popView;
    /**
     * This is the adapter's backing list. getData clears and refills this same instance instead of
     * replacing it, so the adapter built in initView always sees the current data.
     */
    private List<Main> mList = new ArrayList<>();
    /**
     * These are request codes for startActivityForResult. onActivityResult tells returning screens
     * apart by them, so they must stay distinct.
     */
    private final int ADD_CANG_DAN = 0;
    private final int TO_AUDIT = 1;

    private MainAdapter adapter;
    private CustomProgress customProgress;
    private View emptyView;
    private Dialog dialog;

    private LinearLayout tv_search;
    /**
     * A new menu is created on each tap of the right icon. It is kept only so onStop can hide the
     * latest one, and it is null until the first tap.
     */
    private PopWinDownUtil popWinDownUtil;
    private ImageView right_image;//更多

    private TextView left_text;//名字
    private ImageView left_icon;
    private TextView title;
    private TextView tv_pu_mainPop;
    private TextView tv_he_mainPop;
    private View view_sao_mainPop;
    private TextView tv_sao_mainPop;

    private Button choosePhoto;
    private Button takePhoto;
    private Button cancel;
    private ComApplication comApplication;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_home, null);
        // The application object must be set before initView, because initView reads the login
        // name and depot id from it, and getData reads its id and type.
        comApplication = (ComApplication) getActivity().getApplication();
        initView(view);
        // click runs after initView because it attaches listeners to views that initView finds,
        // including tv_search and the pop-up entries.
        click();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is checked on every resume rather than once at creation, so the scan entry and
        // view_sao_mainPop follow the current login level each time the screen returns.
        if (comApplication.getLogin().getLevel() == 5) {
            tv_sao_mainPop.setVisibility(View.VISIBLE);
            view_sao_mainPop.setVisibility(View.VISIBLE);

        } else {
            tv_sao_mainPop.setVisibility(View.GONE);
            view_sao_mainPop.setVisibility(View.GONE);
        }
    }

    public void initView(View view) {
        // The menu content is inflated once here. Every PopWinDownUtil created in onClick reuses
        // it, so its entries and their listeners are set up only once.
        popView = LayoutInflater.from(getActivity()).inflate(R.layout.main_pop, null);
        tv_pu_mainPop = popView.findViewById(R.id.tv_pu_mainPop);
        tv_he_mainPop = popView.findViewById(R.id.tv_he_mainPop);
        view_sao_mainPop = popView.findViewById(R.id.view_sao_mainPop);
        tv_sao_mainPop = popView.findViewById(R.id.tv_sao_mainPop);
        // emptyView is attached to the list only inside success, so the empty layout does not
        // appear before the first response arrives.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_layout, null);
        left_icon = view.findViewById(R.id.left_icon);
        left_icon.setVisibility(View.GONE);
        left_text = view.findViewById(R.id.left_text);
        left_text.setVisibility(View.VISIBLE);
        left_text.setText(comApplication.getLogin().getName());
        title = view.findViewById(R.id.title);
        title.setText("仓单列表");
        right_image = view.findViewById(R.id.right_image);
        right_image.setVisibility(View.VISIBLE);
        right_image.setImageResource(R.drawable.ic_format_list_bulleted_white_24dp);

        lv_main = view.findViewById(R.id.lv_main);
        // Only pull-down from the top is enabled, with no pull-up paging, so each refresh reloads
        // the whole list.
        lv_main.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new MainAdapter(getActivity(), mList);
        lv_main.setAdapter(adapter);

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_head, null);
        lv_main.getRefreshableView().addHeaderView(headView, null, false);
        tv_search = headView.findViewById(R.id.tv_search);
        // The store-search header shows only when the login has a depot id; TextUtils.isEmpty
        // hides it for both null and empty values.
        if (TextUtils.isEmpty(comApplication.getLogin().getDepot_id())) {
            tv_search.setVisibility(View.GONE);
        } else {
            tv_search.setVisibility(View.VISIBLE);
        }
        getData();


    }

    public void click() {
        right_image.setOnClickListener(this);
        lv_main.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData();
            }
        });
        left_text.setOnClickListener(this);
        lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AuditActivity.class);
                // The click handler assumes exactly two rows ahead of the data, the header added
                // in initView plus one more, so position 2 maps to mList index 0. Adding or
                // removing a header would shift this mapping.
                Main main = mList.get(position - 2);
                // The detail screen is opened for a result so that an OK return through TO_AUDIT
                // reloads the list with the item's updated state.
                intent.putExtra("listId", main.getList_id());
                intent.putExtra("orderState", main.getState());
                startActivityForResult(intent, TO_AUDIT);
            }
        });
        tv_search.setOnClickListener(this);
        tv_pu_mainPop.setOnClickListener(this);
        tv_he_mainPop.setOnClickListener(this);
        tv_sao_mainPop.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The menu may never have been created, so the null check comes first. Hiding it on stop
        // keeps it from remaining open once the screen is no longer visible.
        if (popWinDownUtil != null) {
            if (popWinDownUtil.isShowing()) {
                popWinDownUtil.hide();

            }
        }
    }

    @Override
    public void onClick(View v) {

        // One Intent is made per click, and only the branches that open a screen give it a target
        // class.
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.tv_sao_mainPop:
                // The integrator is built on the hosting activity, so the scan result is delivered
                // to that activity rather than to this fragment's onActivityResult.
                IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);

                // Camera id 0 selects the first camera the device reports.
                intentIntegrator.setCameraId(0);

                intentIntegrator.setBeepEnabled(true);         // 扫描成功的提示音

                intentIntegrator.setCaptureActivity(QrCodeActivity.class);//自定义扫描
                intentIntegrator.initiateScan();
                break;
            case R.id.tv_he_mainPop:
                intent.setClass(getActivity(), SaveOrderActivity.class);
                // Both add screens share ADD_CANG_DAN, so an OK return from either one triggers
                // the same reload.
                startActivityForResult(intent, ADD_CANG_DAN);
                break;
            case R.id.tv_pu_mainPop:
                intent.setClass(getActivity(), SaveActivity.class);
                startActivityForResult(intent, ADD_CANG_DAN);
                break;
            case R.id.right_image:
                popWinDownUtil = new PopWinDownUtil(getActivity(), popView, v);
                // The menu is 130dp tall for level 5 logins, whose menu includes the scan entry,
                // and 90dp otherwise. DisplayUtil converts the value to pixels for the device
                // density.
                if (comApplication.getLogin().getLevel() == 5) {
                    popWinDownUtil.setHeight(DisplayUtil.dip2px(getActivity(), 130));
                } else {
                    popWinDownUtil.setHeight(DisplayUtil.dip2px(getActivity(), 90));
                }
                popWinDownUtil.show();
                break;
            case R.id.left_text:
                intent.setClass(getActivity(), LogoutActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search:
                intent.setClass(getActivity(), StoreListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    public void show(View v) {
        // Each call builds a new bottom dialog that offers the same two add screens as the
        // drop-down menu.
        dialog = new Dialog(getActivity(), R.style.DialogStyleBottom);
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        inflate = layoutInflater.inflate(R.layout.dialog_home, null);
        // choosePhoto holds the layout's btn_take_photo and opens SaveActivity, while takePhoto
        // holds btn_pick_photo and opens SaveOrderActivity.
        choosePhoto = (Button) inflate.findViewById(R.id.btn_take_photo);
        takePhoto = (Button) inflate.findViewById(R.id.btn_pick_photo);
        cancel = (Button) inflate.findViewById(R.id.btn_cancel);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // With bottom gravity, this y offset lifts the dialog 20 pixels above the bottom edge.
        lp.y = 20; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        dialog.show();

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), SaveActivity.class);
                startActivityForResult(intent, ADD_CANG_DAN);

            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), SaveOrderActivity.class);
                startActivityForResult(intent, ADD_CANG_DAN);

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes lead to the same reload. A result with any other code, or one that is
        // not RESULT_OK, leaves the list unchanged.
        if (requestCode == ADD_CANG_DAN && resultCode == getActivity().RESULT_OK) {
            getData();
            return;
        }
        if (requestCode == TO_AUDIT && resultCode == getActivity().RESULT_OK) {
            getData();
        }

    }

    public void getData() {
        // A new progress dialog appears on every call, pull refreshes included, and finished
        // closes it.
        customProgress = CustomProgress.show(getActivity(), "", true);
        XHttpuTools xHttpuTools = new XHttpuTools() {
            @Override
            public void successNull() {

            }

            @Override
            public void success(int code, String message, String content) {
                // Only code 1 replaces the list. For any other code, the toast shows the server
                // message and the old entries stay. If parsing returns null, mList stays empty
                // because it was already cleared.
                if (code == 1) {
                    mList.clear();
                    List<Main> mainList = JsonUtils.parseList(content, Main.class);
                    if (mainList != null) {
                        mList.addAll(mainList);
                    }
                } else {
                    AppUtils.toastText(getActivity(), message);
                }
                // The adapter is notified on both branches, so the view always matches mList after
                // a response.
                adapter.notifyDataSetChanged();
                lv_main.setEmptyView(emptyView);

            }

            @Override
            public void failed(Throwable cause, boolean isOnCallback) {

            }

            @Override
            public void finished() {
                // CustomProgress.cancle is static, and it is called only while the dialog held in
                // customProgress is still showing.
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
                // This stops the pull-to-refresh spinner started by a pull; it also runs after
                // loads that were not started by pulling.
                lv_main.onRefreshComplete();
            }
        };
        // The request URL is built from ComApplication's id and type at call time, so each load
        // uses whatever login is current then.
        xHttpuTools.datePostAddToast(MainUrl.postListUrl(comApplication.getId(), comApplication.getType()), getActivity());

    }
}
