/*
 * Fetches a list of Main records for the logged-in account and shows them in a pull-to-refresh
 * list, with a header row, a top-right popup menu and a name label that lead to other screens.
 * onCreateView reads the ComApplication first, then initView builds the views, adapter and popup
 * and starts the first load, then click wires the listeners; this order matters because each step
 * reads fields set by the one before. getData posts to the list URL and, on a retCode of 1,
 * replaces the contents of mList, the list handed to the adapter, and then notifies the adapter.
 * The list reloads on a pull, on an OK result from the add or audit screens, and on a matching
 * EventBus message; the fragment stays registered on the bus from onCreate to onDestroy.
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
import com.pritetor.decxsm.Adapter.MainAdapterNew;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.DisplayUtil;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.PopWinDownUtil;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.application.ComApplication;
import com.pritetor.decxsm.bean.EventMessage;
import com.pritetor.decxsm.bean.Main;
import com.pritetor.decxsm.url.MainUrl;
import com.pritetor.decxsm.view.CustomProgress;
import com.google.zxing.integration.android.IntentIntegrator;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragmentNew extends Fragment implements View.OnClickListener {
    private ComApplication comApplication;
    private PullToRefreshListView lv_main;
    /**
     * Cleared and refilled in place and never reassigned, so it remains the same object that was
     * passed to MainAdapterNew in initView.
     */
    private List<Main> mList = new ArrayList<Main>();
    private MainAdapterNew adapter;
    private CustomProgress customProgress;
    /**
     * Request codes for startActivityForResult: ADD_CANG_DAN covers both add screens (SaveActivity
     * and SaveOrderActivity) and TO_AUDIT covers AuditActivity; onActivityResult reloads on
     * RESULT_OK for either one.
     */
    private final int ADD_CANG_DAN = 0;
    private final int TO_AUDIT = 1;
    private ImageView left_icon, right_image;
    private TextView title;
    private View popView;
    private View emptyView;
    /**
     * A new instance is created on each tap of right_image, so this stays null until the first
     * tap; onStop checks for that before hiding.
     */
    private PopWinDownUtil popWinDownUtil;
    private TextView tv_pu_mainPop, tv_he_mainPop, tv_sao_mainPop;
    private View view_sao_mainPop;
    private TextView left_text;
    private LinearLayout tv_search;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscriber lives for the whole fragment
        // lifetime rather than only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_home, null);
        // Must be set before initView, which reads the login name, depot id and account type from
        // it and then starts getData.
        comApplication = (ComApplication) getActivity().getApplication();
        initView(view);
        click();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so the popup views already exist. Only a login level of 5 shows
        // the scan entry and its divider, and the check is repeated on every resume.
        if (comApplication.getLogin().getLevel() == 5) {
            tv_sao_mainPop.setVisibility(View.VISIBLE);
            view_sao_mainPop.setVisibility(View.VISIBLE);
        } else {
            tv_sao_mainPop.setVisibility(View.GONE);
            view_sao_mainPop.setVisibility(View.GONE);
        }
    }

    public void initView(View view) {
        // Inflated once here and reused by every PopWinDownUtil that onClick creates.
        popView = LayoutInflater.from(getActivity()).inflate(R.layout.main_pop, null);
        tv_pu_mainPop = (TextView) popView.findViewById(R.id.tv_pu_mainPop);
        tv_he_mainPop = (TextView) popView.findViewById(R.id.tv_he_mainPop);
        view_sao_mainPop = popView.findViewById(R.id.view_sao_mainPop);
        tv_sao_mainPop = (TextView) popView.findViewById(R.id.tv_sao_mainPop);
        // Attached to the list only inside the success callback, so no empty message appears while
        // the first request is still pending.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view_layout, null);
        left_icon = (ImageView) view.findViewById(R.id.left_icon);
        left_icon.setVisibility(View.GONE);
        left_text = (TextView) view.findViewById(R.id.left_text);
        left_text.setVisibility(View.VISIBLE);
        left_text.setText(comApplication.getLogin().getName());
        title = (TextView) view.findViewById(R.id.title);
        title.setText("仓单列表");
        right_image = (ImageView) view.findViewById(R.id.right_image);
        right_image.setVisibility(View.VISIBLE);
        right_image.setImageResource(R.drawable.ic_format_list_bulleted_white_24dp);
        lv_main = (PullToRefreshListView) view.findViewById(R.id.lv_main);
        // Only a pull down from the top triggers a refresh; pulling up at the end of the list does
        // nothing.
        lv_main.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The adapter must exist before the getData call at the end of this method, because the
        // response callback calls notifyDataSetChanged on it.
        adapter = new MainAdapterNew(getActivity(), mList);
        lv_main.setAdapter(adapter);
        adapter.setAccountType(comApplication.getType());
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.home_head, null);
        lv_main.getRefreshableView().addHeaderView(head, null, false);
        tv_search = (LinearLayout) head.findViewById(R.id.tv_search);
        // The search entry appears only when the login has a non-empty depot id; TextUtils.isEmpty
        // treats null the same as an empty string.
        if (TextUtils.isEmpty(comApplication.getLogin().getDepot_id())) {//为空
            tv_search.setVisibility(View.GONE);
        } else {
            tv_search.setVisibility(View.VISIBLE);
        }

        getData(true);
    }

    public void click() {

        // onClick dispatches on the view id for this listener and for the other click listeners
        // set below.
        right_image.setOnClickListener(this);
        lv_main.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(true);
            }
        });
        left_text.setOnClickListener(this);

        lv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), AuditActivity.class);
                // Two header rows come before the data rows: the pull-to-refresh list's own header
                // and the home_head view added in initView. So position 2 maps to mList index 0.
                // Neither header is selectable, so taps on them do not reach here.
                Main main = mList.get(position - 2);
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
        // Hides the popup when the fragment stops so it is not left showing after the user leaves;
        // null means the menu was never opened.
        if (popWinDownUtil != null) {
            if (popWinDownUtil.isShowing()) {
                popWinDownUtil.hide();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.right_image:
                popWinDownUtil = new PopWinDownUtil(getActivity(), popView, v);
                // The height matches the rows shown: 130dp when the level is 5 and the scan entry
                // is visible, 90dp when it is hidden.
                if (comApplication.getLogin().getLevel() == 5) {
                    popWinDownUtil.setHeight(DisplayUtil.dip2px(getActivity(), 130));
                } else {
                    popWinDownUtil.setHeight(DisplayUtil.dip2px(getActivity(), 90));
                }
                popWinDownUtil.show();
                break;
            case R.id.tv_pu_mainPop:
                // Both add screens use ADD_CANG_DAN, so either one returning RESULT_OK reloads the
                // list.
                intent.setClass(getActivity(), SaveActivity.class);
                startActivityForResult(intent, ADD_CANG_DAN);

                break;
            case R.id.tv_he_mainPop:
                intent.setClass(getActivity(), SaveOrderActivity.class);
                startActivityForResult(intent, ADD_CANG_DAN);
                break;
            case R.id.tv_sao_mainPop:
                            // The scan starts on the host activity with QrCodeActivity as the
                            // capture screen; because IntentIntegrator is built on an Activity,
                            // its result goes to that activity's onActivityResult, not this
                            // fragment's.
                            new IntentIntegrator(getActivity()).setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setCameraId(0)
                .setBeepEnabled(true)
                .setCaptureActivity(QrCodeActivity.class)
                .initiateScan();
                //扫一扫
                break;
            case R.id.left_text:
                // Started without a request code, so the list is not reloaded when the user comes
                // back.
                intent.setClass(getActivity(), LogoutActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_search://搜索
                intent.setClass(getActivity(), StoreListActivity.class);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    private View inflate;
    private Button choosePhoto;
    private Button takePhoto;
    private Button cancel;
    private Dialog dialog;

    /**
     * Builds a fresh bottom-anchored Dialog from dialog_home on each call, raised 20 pixels from
     * the bottom edge, whose two action buttons open the same add screens as the popup entries.
     * The listeners are attached after show(), and each action dismisses the dialog before
     * starting its screen with ADD_CANG_DAN.
     */
    public void show(final View view) {
        //自定义对话框
        dialog = new Dialog(getActivity(), R.style.DialogStyleBottom);
        inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home, null);
        // Go by the listeners below: the button with id btn_take_photo opens SaveActivity and
        // btn_pick_photo opens SaveOrderActivity.
        choosePhoto = (Button) inflate.findViewById(R.id.btn_take_photo);
        takePhoto = (Button) inflate.findViewById(R.id.btn_pick_photo);
        cancel = (Button) inflate.findViewById(R.id.btn_cancel);

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.y = 20;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
        /**
         * 设置按钮的触发事件
         *
         */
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
                //直接取消对话框
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers a reload, so a cancelled or back-pressed screen leaves the
        // current list untouched; any other request code is ignored.
        if (requestCode == ADD_CANG_DAN) {
            if (resultCode == getActivity().RESULT_OK) {
                getData(true);
                return;
            }
        }
        if (requestCode == TO_AUDIT) {
            if (resultCode == getActivity().RESULT_OK) {
                getData(true);
                return;
            }
        }
    }

    //获取仓单列表数据
    public void getData(boolean isCurrent) {
        // Each call shows a new progress dialog and keeps only the newest reference in this field,
        // which finished later cancels.
        customProgress = CustomProgress.show(getActivity(), "", true);
        XHttpuTools tools = new XHttpuTools() {
            @Override
            public void success(int retCode, String msg, String data) {
                // With retCode 1 the old rows are cleared first, so a null parse result leaves the
                // list empty rather than stale. Any other code shows the server's message and
                // keeps the previous rows.
                if (retCode == 1) {
                    mList.clear();
                    List<Main> list = JsonUtils.parseList(data, Main.class);
                    if (list != null) {
                        mList.addAll(list);
                    }
                } else {
                    AppUtils.toastText(getActivity(), msg);
                }
                // Runs in both branches, and the empty view is attached here so it can only appear
                // once a response has arrived.
                adapter.notifyDataSetChanged();
                lv_main.setEmptyView(emptyView);


            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void finished() {
                if (customProgress != null) {
                    if (customProgress.isShowing()) {
                        customProgress.cancle();
                    }
                }
                lv_main.onRefreshComplete();
            }

            @Override
            public void successNull() {

            }
        };
        // The request URL is built from the application's id and account type, the same type the
        // adapter received in initView.
        tools.datePostAddToast(MainUrl.postListUrl(comApplication.getId(), comApplication.getType()), getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        switch (message.getType()) {
            case 1:
                if (message.getMessage().equals("success")) {
                    getData(false);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the register in onCreate; otherwise the bus would keep a reference to this
        // destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
