/*
 * Login screen with two credential modes, user name or seat number, chosen by a checkbox. The mode
 * and the last credentials entered for each mode are kept in shared preferences. initView wires
 * the views and then runs checkUpDate, which reads the "channel" manifest meta-data and the
 * version name, sends tongJi on the first run only, and posts an update check. If the server
 * reports a higher version code, a dialog offers the update. Confirming downloads the APK to a
 * fixed path with xUtils, shows progress, and hands the file to the system installer only when its
 * signatures match the installed app. A successful login stores the parsed Login in
 * ComApplication, sets a type number and opens MainActivity.
 */
package com.pritetor.decxsm.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.SharedPreferencesUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.application.ComApplication;
import com.pritetor.decxsm.bean.Login;
import com.pritetor.decxsm.url.LoginUrl;
import com.pritetor.decxsm.url.MainUrl;
import com.pritetor.decxsm.view.CustomProgress;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {
    private EditText et_username_login;
    private EditText et_password_login;
    private Button btn_login;
    private LinearLayout ll_top;
    private CheckBox cb_switch_login;
    private TextView tv_username_login;
    /**
     * Last saved credentials for each mode: loaded in init, replaced in getInput, and swapped into
     * the fields by the checkbox listener.
     */
    private String username;
    private String password;
    private String usernameSeat;
    private String passwordSeat;
    /**
     * True means seat-number mode; mirrors the checkbox and is persisted under "isSeat".
     */
    private boolean isSeat = false;
    private Login login;
    private ComApplication comApplication;
    private CustomProgress customProgress;
    /**
     * True only on the first launch, because init clears the "isFirstRun" flag as soon as it reads
     * it.
     */
    private boolean isFirst;
    private ApplicationInfo info;
    private String channel;
    private String versionName;
    /**
     * Download address taken from the update response; used by downloadAPK and by the confirm
     * button handled in widgetClick.
     */
    private String url;
    /**
     * Set from the update response's "isforce": "0" gives true and "1" gives false, and any other
     * value keeps the previous value.
     */
    private boolean isForce;
    private TextView tv_delete_order;
    private Button btn_confirm_delete;
    private Button btn_cancel_delete;
    /**
     * Dialog built in showDailog; widgetClick dismisses it from the confirm and cancel buttons.
     */
    private Dialog dialog;
    /**
     * 下载进度对话框
     */
    private TextView textView_hint_dialogUpdate;
    private LinearLayout linearLayout_pro_dialogUpdate;
    private ProgressBar progressbar_dialogUpdate;
    private TextView textView_plan_dialogUpdate;
    /**
     * Fixed target path for the downloaded APK; downloadAPK deletes any file already there before
     * starting.
     */
    private  String saveFileName = "/sdcard/decxApk/DECX仓库管理.apk";

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);
        comApplication = (ComApplication) getApplication();
        setTitleBar("登录");
        // init must run before click, which uses btn_login and ll_top found in init, and before
        // checkUpDate, which needs isFirst.
        init();
        click();
        checkUpDate();
    }

    public void init() {
        // The flag is read with a default of true and immediately written as false, so later
        // launches see false.
        if (SharedPreferencesUtils.getBoolean(this, "isFirstRun", true)) {
            isFirst = true;
            SharedPreferencesUtils.saveBoolean(this, "isFirstRun", false);
        } else {
            isFirst = false;
        }
        et_username_login = (EditText) findViewById(R.id.et_username_login);
        et_password_login = (EditText) findViewById(R.id.et_password_login);
        btn_login = (Button) findViewById(R.id.btn_login);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        cb_switch_login = (CheckBox) findViewById(R.id.cb_switch_login);
        tv_username_login = (TextView) findViewById(R.id.tv_username_login);
        isSeat = SharedPreferencesUtils.getBoolean(this, "isSeat", false);
        cb_switch_login.setChecked(isSeat);
        username = SharedPreferencesUtils.getString(this, "username", "");
        password = SharedPreferencesUtils.getString(this, "password", "");
        usernameSeat = SharedPreferencesUtils.getString(this, "usernameSeat", "");
        passwordSeat = SharedPreferencesUtils.getString(this, "passwordSeat", "");
        // Restores the mode that was active at the last save, switching the label and hint to
        // match.
        if (!isSeat) {
            et_username_login.setText(username);
            et_password_login.setText(password);
            cb_switch_login.setText("切换席位号登录");
            tv_username_login.setText("用户名");
            et_username_login.setHint("请输入用户名");
        } else {
            cb_switch_login.setText("切换用户名登录");
            tv_username_login.setText("席位号");
            et_username_login.setHint("请输入席位号");
            et_username_login.setText(usernameSeat);
            et_password_login.setText(passwordSeat);
        }
        // Toggling replaces the field contents with the stored credentials of the new mode, so
        // text typed but not yet submitted is discarded.
        cb_switch_login.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isSeat = isChecked;
                if (isChecked) {
                    cb_switch_login.setText("切换用户名登录");
                    tv_username_login.setText("席位号");
                    et_username_login.setHint("请输入席位号");
                    et_username_login.setText(usernameSeat);
                    et_password_login.setText(passwordSeat);
                } else {
                    cb_switch_login.setText("切换席位号登录");
                    tv_username_login.setText("用户名");
                    et_username_login.setHint("请输入用户名");
                    et_username_login.setText(username);
                    et_password_login.setText(password);
                }
            }
        });
    }

    public void checkUpDate() {
        try {
            // Application meta-data supplies the "channel" value sent with both the tongJi and
            // update requests.
            info = this.getPackageManager()
                    .getApplicationInfo(this.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        channel = info.metaData.getString("channel");
        String pkName = this.getPackageName();
        try {
            // versionName goes with the update request; getAppInfo reads versionCode separately
            // for the comparison.
            versionName = this.getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (isFirst){
            tongJi();
        }
        upData();

    }
    public void tongJi(){
        // Posts MainUrl.postTongJi(channel); every callback is empty, so the outcome is ignored.
        new XHttpuTools() {
            @Override
            public void successNull() {

            }

            @Override
            public void success(int code, String msg, String data) {

            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void finished() {

            }
        }.datePostNoToast(MainUrl.postTongJi(channel));
    }

    /**
     * 检查版本更新
     */
    public void upData() {
        new XHttpuTools() {
            @Override
            public void successNull() {

            }

            @Override
            public void success(int code, String msg, String data) {
                // Only code 1 with a non-empty body is handled; the body must carry "code" (newest
                // version code), "url" and "isforce".
                if (code == 1 && !TextUtils.isEmpty(data)) {
                    int verCode = JsonUtils.getJsonParamInt(data, "code");
                    url = JsonUtils.getJsonParam(data, "url");
                    String force = JsonUtils.getJsonParam(data, "isforce");
                    if (force.equals("0")) {
                        isForce = true;//isforce 0强制更新
                    } else if (force.equals("1")) {
                        isForce = false;//1非强制
                    }
                    // Example: installed versionCode 12 and server code 13 shows the dialog, while
                    // 13 against 13 shows nothing.
                    if (getAppInfo() < verCode) {
                        showUpdateDialog(isForce);  // 更新
                    }
                }
            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void finished() {

            }
        }.datePostNoToast(MainUrl.postUpDate(channel, versionName));
    }

    /**
     * 获取应用程序信息
     * @return 当前版本号
     */
    public int getAppInfo() {
        // Returns the installed versionCode, or 0 when the package lookup throws, which makes any
        // positive server code count as newer.
        String pkName = this.getPackageName();
        String versionName = "";
        int versionCode = 0;
        try {
            PackageInfo pi = this.getPackageManager().getPackageInfo(pkName, 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public void getInput() {
        // The mode is saved before validation, so it persists even when an empty field makes the
        // method return early.
        SharedPreferencesUtils.saveBoolean(LoginActivity.this, "isSeat", cb_switch_login.isChecked());
        if (!isSeat) {
            // Values are trimmed; an empty field stops with a toast before anything is saved or
            // sent.
            username = AppUtils.toStringTrim_ET(et_username_login);
            password = AppUtils.toStringTrim_ET(et_password_login);
            if (TextUtils.isEmpty(username)) {
                AppUtils.toastText(this, "用户名不能为空！");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                AppUtils.toastText(this, "密码不能为空！");
                return;
            }
            // Saved before the request, so the fields are refilled on the next launch even if this
            // login fails.
            SharedPreferencesUtils.saveString(this, "username", username);
            SharedPreferencesUtils.saveString(this, "password", password);
            loginUserName();
        } else {
            usernameSeat = AppUtils.toStringTrim_ET(et_username_login);
            passwordSeat = AppUtils.toStringTrim_ET(et_password_login);
            if (TextUtils.isEmpty(usernameSeat)) {
                AppUtils.toastText(this, "席位号不能为空！");
                return;
            }
            if (TextUtils.isEmpty(passwordSeat)) {
                AppUtils.toastText(this, "密码不能为空！");
                return;
            }
            SharedPreferencesUtils.saveString(this, "usernameSeat", usernameSeat);
            SharedPreferencesUtils.saveString(this, "passwordSeat", passwordSeat);
            loginUserNameSeat();
        }
        // Runs right after the request is started, not after it completes, and is skipped whenever
        // validation returns early.
        comApplication.setSeat(isSeat);
    }

    public void click() {
        btn_login.setOnClickListener(this);
        // A touch-down on the top layout hides the soft keyboard; returning false lets the event
        // continue to other handlers.
        ll_top.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
//隐藏软键盘
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                ll_top.getApplicationWindowToken(), 0);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void widgetClick(View view) {
        // The two dialog buttons reach this method only after showDailog registers them as
        // listeners.
        switch (view.getId()) {
            case R.id.btn_login:
                getInput();
                break;
            case R.id.btn_cancel_delete:
                // Cancel dismisses the dialog only when isForce is true; otherwise the click does
                // nothing here.
                if (isForce) {
                    dialog.dismiss();
                    return;
                }
                break;
            case R.id.btn_confirm_delete:
                // Confirm opens url in whatever app handles ACTION_VIEW rather than downloading
                // inside the app.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                dialog.dismiss();
                break;
        }
    }

    //    用户名登录 POST
    public void loginUserName() {
        // The progress indicator is shown before the request, and finished() closes it only if it
        // is still showing.
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {
            @Override
            public void successNull() {

            }

            @Override
            public void success(int code, String msg, String data) {
                // On code 1 the data is parsed into Login; any other code toasts the server
                // message and stays on this screen.
                if (code == 1) {
                    login = JsonUtils.parse(data, Login.class);
                    if (login != null) {
                        comApplication.setLogin(login);
                        comApplication.setId(login.getId());
                        // Level 2 maps to type 1 and level 5 to type 3; any other level leaves the
                        // type unchanged.
                        if (login.getLevel() == 2) {
                            comApplication.setType(1);
                        } else if (login.getLevel() == 5) {
                            comApplication.setType(3);
                        }
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing keeps Back from returning to the login screen after
                        // MainActivity opens.
                        finish();
                    }
                } else {
                    AppUtils.toastText(LoginActivity.this, msg);
                }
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
        }.datePostAddToast(LoginUrl.postLoginUrl(username, password), this);
    }

    //    席位号登录 POST
    public void loginUserNameSeat() {
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {
            @Override
            public void successNull() {

            }

            @Override
            public void success(int code, String msg, String data) {
                if (code == 1) {
                    login = JsonUtils.parse(data, Login.class);
                    if (login != null) {
                        comApplication.setLogin(login);
                        comApplication.setId(login.getId());
                        // Seat login always sets type 2 and records the seat number used, unlike
                        // the level-based mapping of user-name login.
                        comApplication.setType(2);
                        comApplication.setUserSeat(usernameSeat);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    AppUtils.toastText(LoginActivity.this, msg);
                }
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
        }.datePostAddToast(LoginUrl.postLoginSeat(usernameSeat, passwordSeat), this);
    }

    /**
     * Builds the update prompt from layout_order; its buttons go through widgetClick, and the
     * isforce argument decides whether Back can close it.
     */
    public void showDailog(boolean isforce) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_order,
                null);
        btn_cancel_delete = (Button) layout.findViewById(R.id.btn_cancel_delete);
        btn_confirm_delete = (Button) layout.findViewById(R.id.btn_confirm_delete);
        tv_delete_order = (TextView) layout.findViewById(R.id.tv_delete_order);
        tv_delete_order.setText("检测到有新版本，确认更新?");
        android.app.AlertDialog.Builder downloadDialog =
                new android.app.AlertDialog.Builder(LoginActivity.this);
        downloadDialog.create();
        downloadDialog.setView(layout);
        downloadDialog.setCancelable(isforce);
        dialog = downloadDialog.show();
        btn_cancel_delete.setOnClickListener(this);
        btn_confirm_delete.setOnClickListener(this);
    }

    /**
     * 更新对话框
     * @param isForce 强制更新
     */
    private void showUpdateDialog(boolean isForce) {
        // Update prompt that calls showDownLoadDialog on confirm. setCancelable(false) blocks
        // Back, so in forced mode, which adds no cancel button, confirming is the only way out.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage("检测到有新版本，确认更新?");
        builder.setTitle("提示");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       showDownLoadDialog();
                    }
                });
        if (!isForce) {
            builder.setNegativeButton("取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 显示下载进度对话框
     */
    private void showDownLoadDialog() {
        // The hint row is hidden and the progress row shown; the dialog cannot be cancelled and is
        // passed to downloadAPK, which dismisses it when the request ends.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("下载中");
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        textView_hint_dialogUpdate = (TextView) view.findViewById(R.id.textView_hint_dialogUpdate);
        linearLayout_pro_dialogUpdate = (LinearLayout) view.findViewById(R.id.linearLayout_pro_dialogUpdate);
        progressbar_dialogUpdate = (ProgressBar) view.findViewById(R.id.progressbar_dialogUpdate);
        textView_plan_dialogUpdate = (TextView) view.findViewById(R.id.textView_plan_dialogUpdate);
        textView_hint_dialogUpdate.setVisibility(View.GONE);
        linearLayout_pro_dialogUpdate.setVisibility(View.VISIBLE);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        downloadAPK(dialog);
    }

    private void downloadAPK(final Dialog dialog) {
        RequestParams params = new RequestParams(url);
        File file = new File(saveFileName);
        // Deleting the earlier file first means auto-resume cannot continue from bytes of a
        // previous download.
        if (file.exists()) {
            file.delete();
        }
        params.setSaveFilePath(saveFileName);
        params.setAutoResume(true);
        x.http().get(params, new Callback.ProgressCallback<File>() {

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Multiplying before dividing, in long arithmetic, keeps whole percentages; for
                // example 500000 of 2000000 bytes gives 25.
                int progress = (int) (current * 100 / total);
                textView_plan_dialogUpdate.setText(progress + "%");
                progressbar_dialogUpdate.setMax(100);
                progressbar_dialogUpdate.setProgress(progress);
            }

            @Override
            public void onSuccess(File result) {
                // Installs only when the signatures match the installed app; otherwise the
                // downloaded file is deleted.
                if (isSignedLikeInstalledApp(result)) {
                    installApk(result);
                } else if (result != null && result.exists()) {
                    result.delete();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancel alike, so the progress dialog is
                // closed in every case.
                dialog.dismiss();
            }
        });
    }

    private boolean isSignedLikeInstalledApp(File apk) {
        // Returns false for a missing file, an unreadable archive, an archive without signatures,
        // or one with another package name.
        if (apk == null || !apk.isFile()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Compared as sets, so order and duplicates don't matter, but both sides must hold
            // exactly the same signatures.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK starts the installer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N a file URI cannot be passed to another app, so a FileProvider content URI
        // with a read grant is used; the authority must match the provider declared for the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri fileUri = FileProvider.getUriForFile(this, "com.pritetor.decxsm.fileprovider", file);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }


}
