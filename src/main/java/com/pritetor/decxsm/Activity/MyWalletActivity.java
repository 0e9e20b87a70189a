/*
 * Shows the signed-in user's payment wallet and opens the web pages the server returns for its
 * balance, activation or account opening. onCreate binds the views, reads isSeat and calls
 * walletDetail. On success walletDetail shows either the account panel, filled by fillWallet, or
 * the open-account panel. Taps reach onViewClicked through the generated binder. Copying reads the
 * loaded wallet, and the other taps call walletMoney or walletOpen, which on code 1 start
 * WalletWebActivity with the returned URL. The wallet field is assigned only in walletDetail's
 * success callback.
 */
package com.pritetor.decxsm.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.Timestamp;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.bean.Login;
import com.pritetor.decxsm.bean.Wallet;
import com.pritetor.decxsm.url.WalletUrl;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity {

    TextView tvStateWallet;
    TextView tvDateWallet;
    TextView tvNumWallet;
    TextView tvCopyWallet;
    TextView tvBankWallet;
    ImageView ivHeadWallet;
    TextView tvNameWallet;
    TextView tvTypeWallet;
    TextView tvYuWallet;
    TextView tvDetailWallet;
    RelativeLayout ll_base;
    LinearLayout llOpenWallet;
    RelativeLayout rlNoOpen;
    TextView tvOpenWallet;
    /**
     * Read once from the application in onCreate and passed to every wallet URL builder.
     */
    private boolean isSeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Must follow setContentView, since the binder looks up required views in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitleBar("钱包");
        // Has to be set before walletDetail, which passes it into the detail URL.
        isSeat = comApplication.isSeat();
        walletDetail();
    }

    @Override
    public void initView() {

    }

    /**
     * Set from the detail response. The copy and date handlers read it, so they expect
     * walletDetail to have succeeded first.
     */
    private Wallet wallet;

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Reached only through the generated binder's debounced listeners and matched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_wallet:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the raw account string, without the group spacing fillWallet adds for
                // display.
                cmb.setPrimaryClip(ClipData.newPlainText("num", wallet.getUserAccount()));
                AppUtils.toastTextNew(MyWalletActivity.this, "已复制到剪切板");
                break;
            case R.id.tv_date_wallet:
                // Only the exact status REGISTER makes the date label open the balance page. With
                // ENABLE or any other status the tap does nothing.
                if (wallet.getAccountStatus().equals("REGISTER")) {
                    walletMoney();
                }
                break;
            // Both labels fall through to the same balance request.
            case R.id.tv_yu_wallet:
            case R.id.tv_detail_wallet:
                walletMoney();
                break;

            case R.id.tv_open_wallet:
                walletOpen();
                break;
        }
    }

    /**
     * 获取账户详情
     */
    private void walletDetail() {
        loadingUtil.baseShowLoading(MyWalletActivity.this);
        // The anonymous subclass supplies the callbacks. The request itself goes out through
        // datePostAddToast2 with the user id and isSeat.
        new XHttpuTools() {
            @Override
            public void success(int code, String msg, String data) {
                loadingUtil.baseCloseLoading();
                // Only code 1 changes the screen. Any other value leaves both panels as they were,
                // and the loading dialog is closed here and again in finished.
                if (code == 1) {
                    wallet = JsonUtils.parse(data, Wallet.class);
                    Login login = comApplication.getLogin();
                    // A null parse result or an empty status counts as no wallet. The open-account
                    // panel is shown and the login's cached status is cleared.
                    if (wallet == null || TextUtils.isEmpty(wallet.getAccountStatus())) {
                        rlNoOpen.setVisibility(View.GONE);
                        llOpenWallet.setVisibility(View.VISIBLE);
                        login.setAccountStatus(null);
                    } else {
                        rlNoOpen.setVisibility(View.VISIBLE);
                        llOpenWallet.setVisibility(View.GONE);
                        // fillWallet runs only in this branch, where the status is non-empty, so
                        // its equals checks have a status to compare.
                        fillWallet();
                        // Keeps the shared login record in step with the server status, matching
                        // the null stored in the other branch.
                        login.setAccountStatus(wallet.getAccountStatus());
                    }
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
                loadingUtil.baseCloseLoading();
            }
        }.datePostAddToast2(WalletUrl.walletDetail(comApplication.getId(), isSeat), MyWalletActivity.this);

    }

    /**
     * Writes the loaded wallet into the account panel. Type PERSON shows the personal label and
     * anything else the company label. Status ENABLE shows the activation date in a light colour;
     * any other status shows a white activate prompt, which onViewClicked handles for REGISTER.
     */
    private void fillWallet() {
        tvNameWallet.setText(wallet.getAcctName());
        if (wallet.getAcctType().equals("PERSON")) {
            tvTypeWallet.setText("个人");
        } else {
            tvTypeWallet.setText("公司");
        }
        if (wallet.getAccountStatus().equals("ENABLE")) {
            tvStateWallet.setText("支付账户已激活");
            tvDateWallet.setText(Timestamp.getDateToString(wallet.getTime()));
            tvDateWallet.setTextColor(getResources().getColor(R.color.a9bff0));
        } else {
            tvStateWallet.setText("支付账户未激活");
            tvDateWallet.setText("去激活");
            tvDateWallet.setTextColor(getResources().getColor(R.color.white));
        }
        tvBankWallet.setText(wallet.getSettlement());
        // The account number is split into groups of four for display. A 10-character account
        // gives k = 2 and m = 2, so three rows hold characters 0-3, 4-7 and 8-9. The label becomes
        // those groups, each followed by a space.
        String str = wallet.getUserAccount();
        //除取以4结尾的二维数组长度
        int k = str.length() / 4;
        //余数
        int m = str.length() % 4;
        //二维数组的 数组整数部分
        String[][] strings;
        // With no remainder, k rows cover the string: 12 characters give three full groups. An
        // empty account gives zero rows and an empty label.
        if (m == 0) {
            strings = new String[k][2];
            for (int i = 0; i < k; i++) {
                for (int j = 0; j < 2; j++) {
                    if (j == 0) {
                        strings[i][j] = str.substring(i * 4, i * 4 + 4);
                    } else {
                        strings[i][j] = str.substring(i * 4, i * 4 + 4);
                    }
                }
            }
        } else {
            strings = new String[k + 1][2];
            for (int i = 0; i < k; i++) {
                for (int j = 0; j < 2; j++) {
                    if (j == 0) {
                        strings[i][j] = str.substring(i * 4, i * 4 + 4);
                    }
                }
            }
            // Runs exactly once, for row k, and takes the last m characters.
            for (int i = k; i < k + 1; i++) {
                for (int j = 0; j < 2; j++) {
                    if (j == 0) {
                        strings[i][j] = str.substring(k * 4, str.length());
                    }
                }
            }
        }
        String aim = "";
        // Only column 0 of each row is read, and each group gets a trailing space, including the
        // last.
        for (String[] string : strings) {
            aim = aim + string[0] + " ";
        }
        tvNumWallet.setText(aim);
    }

    /**
     * 钱包余额及明细
     */
    private void walletMoney() {
        loadingUtil.baseShowLoading(MyWalletActivity.this);
        // On code 1 the data is used as the URL of the balance page in WalletWebActivity. Any
        // other code shows msg as a toast.
        new XHttpuTools() {
            @Override
            public void success(int code, String msg, String data) {
                loadingUtil.baseCloseLoading();
                if (code == 1) {
                    Intent intent = new Intent(MyWalletActivity.this, WalletWebActivity.class);
                    intent.putExtra("url", data);
                    startActivity(intent);
                } else {
                    AppUtils.toastText(MyWalletActivity.this, msg);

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
                loadingUtil.baseCloseLoading();
            }
        }.datePostAddToast2(WalletUrl.walletMoney(comApplication.getId(), isSeat), MyWalletActivity.this);

    }

    /**
     * 钱包开户
     */
    private void walletOpen() {
        loadingUtil.baseShowLoading(MyWalletActivity.this);
        // Same flow as walletMoney but with the open-account URL. On code 1 the returned data goes
        // to WalletWebActivity under the url extra; any other code shows msg.
        new XHttpuTools() {
            @Override
            public void success(int code, String msg, String data) {
                loadingUtil.baseCloseLoading();
                if (code == 1) {
                    Intent intent = new Intent(MyWalletActivity.this, WalletWebActivity.class);
                    intent.putExtra("url", data);
                    startActivity(intent);
                } else {
                    AppUtils.toastText(MyWalletActivity.this, msg);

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
                loadingUtil.baseCloseLoading();
            }
        }.datePostAddToast2(WalletUrl.walletOpen(comApplication.getId(), isSeat), MyWalletActivity.this);

    }
}
