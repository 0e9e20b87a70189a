/*
 * Fills the fragment_setting layout through ButterKnife, shows the logged-in name, and sends taps
 * on four rows through onViewClicked to other screens. Binding happens in onCreateView and
 * unbinding in onDestroyView, so the view fields are non-null only while the view exists. The
 * wallet and pick-list rows open only when the application's account type is not 1; otherwise a
 * toast is shown.
 */
package com.pritetor.decxsm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritetor.decxsm.Activity.MyWalletActivity;
import com.pritetor.decxsm.Activity.PickListActivity;
import com.pritetor.decxsm.Activity.RegisterAgreementActivity;
import com.pritetor.decxsm.Activity.SettingActivity;
import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.application.ComApplication;

public class SettingFragment extends Fragment implements View.OnClickListener {

    /**
     * Package-private rather than private because the generated SettingFragment$$ViewBinder
     * assigns these fields directly.
     */
    ImageView leftIcon;
    TextView tvSet;
    TextView tvTi;
    TextView title;
    TextView tvName;
    TextView tvSao;
    TextView tvPrivacy;
    private ComApplication comApplication;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_setting, null);
        // Must run before any of the fields below are touched, since it is what fills them from
        // the inflated view.
        ButterKnife.bind(this, view);
        title.setText("我的");
        // Set here because onViewClicked later reads getType from it.
        comApplication = (ComApplication) getActivity().getApplication();
        leftIcon.setVisibility(View.GONE);
        click();
        tvName.setText(comApplication.getLogin().getName());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void click() {
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Called by the binder's click listeners with the tapped view; an id without a case does
     * nothing.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_sao:
                // Account type 1 is refused with a toast; any other type opens the screen.
                if (comApplication.getType() != 1) {
                    intent.setClass(getActivity(), MyWalletActivity.class);
                    startActivity(intent);
                } else {
                    AppUtils.toastTextNew(getActivity(), "暂无权限！");
                }
                break;
            case R.id.tv_ti:
                if (comApplication.getType() != 1) {
                    intent.setClass(getActivity(), PickListActivity.class);
                    startActivity(intent);
                } else {
                    AppUtils.toastTextNew(getActivity(), "暂无权限！");
                }
                break;
            case R.id.tv_set:
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                showPrivacy();
                break;
        }
    }

    /**
     * Opens the agreement screen on a local asset page, passing a title and the file URL under the
     * keys className and url.
     */
    private void showPrivacy() {
        Intent intent = new Intent(getActivity(), RegisterAgreementActivity.class);
        intent.putExtra("className","隐私协议");
        intent.putExtra("url", "file:///android_asset/decxsmPrivacyPolicy.html");
        startActivity(intent);
    }
}
