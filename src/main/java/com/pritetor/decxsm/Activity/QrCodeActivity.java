/*
 * Scans a QR code from the camera or from a picked photo, sends the decoded text to the server and
 * opens PickDetailActivity with the record it returns. onStart starts the camera and spotting on
 * zbarView, and its delegate hands non-empty text to codeInfo. codeInfo shows a progress dialog
 * and posts the text with the user id and depot id from comApplication. When the request finishes
 * it hides the dialog and resumes spotting 2000 ms later. The album button opens ImageGridActivity
 * for one image, which onActivityResult compresses with Luban and feeds to zbarView.decodeQRCode,
 * whose result comes back through the same delegate.
 */
package com.pritetor.decxsm.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.Utils.XUtils3ImageLoader;
import com.pritetor.decxsm.bean.PickDetail;
import com.pritetor.decxsm.url.LoginUrl;
import com.pritetor.decxsm.view.CustomProgress;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Torch callbacks are empty methods; scanning runs through zbarView instead.
 */
public class QrCodeActivity extends BaseActivity implements DecoratedBarcodeView.TorchListener {
    /**
     * Camera preview and decoder; its camera is opened in onStart, closed in onStop and released
     * in onDestroy.
     */
    private ZBarView zbarView;
    /**
     * Set by each codeInfo call and checked in finished before the shared dialog is cancelled.
     */
    private CustomProgress customProgress;
    private ImagePicker imagePicker;
    private TextView right_text;
    /**
     * Request code for the picker, matched in onActivityResult to tell its result from any other.
     */
    private final int PICK_IMAGE = 100;
    ArrayList<ImageItem> images = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        setTitleBar("扫一扫");
        right_text = (TextView) findViewById(R.id.right_text);
        right_text.setVisibility(View.VISIBLE);
        right_text.setText("相册");
        zbarView = (ZBarView) findViewById(R.id.zbarView);
        // Codes outside the drawn scan box are ignored, so only what the user aims at is decoded.
        zbarView.getScanBoxView().setOnlyDecodeScanBoxArea(true);

        // ImagePicker is a shared singleton, so these settings hold for the picker session started
        // here: multi mode with a limit of 1 gives a single choice, with a camera tile and no crop
        // step.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new XUtils3ImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QrCodeActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, PICK_IMAGE);
            }
        });

        zbarView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                // An empty decode is treated like a failure and only shows a toast, with no
                // request sent.
                if (!TextUtils.isEmpty(result)) {
                    codeInfo(result);
                } else {
                    AppUtils.toastTextNew(QrCodeActivity.this, "二维码解析失败");
                }


            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {

            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                // A camera open error reuses the parse failure message.
                AppUtils.toastTextNew(QrCodeActivity.this, "二维码解析失败");
            }
        });
    }

    /**
     * Looks up scanned content on the server; code 1 with data that parses to a PickDetail opens
     * the detail screen, and any other code shows the server's message.
     */
    public void codeInfo(String content) {
        customProgress = CustomProgress.show(this, "", true);
        new XHttpuTools() {
            @Override
            public void success(int code, String msg, String data) {
                if (code == 1) {
                    PickDetail pick = JsonUtils.parse(data, PickDetail.class);
                    if (pick != null) {
                        Intent intent = new Intent(QrCodeActivity.this, PickDetailActivity.class);
                        // putExtra needs PickDetail to be Serializable or Parcelable to pass it to
                        // the next screen.
                        intent.putExtra("pick", pick);
                        startActivity(intent);
                    } else {
                        AppUtils.toastTextNew(QrCodeActivity.this, "二维码信息错误");
                    }
                } else {
                    AppUtils.toastTextNew(QrCodeActivity.this, msg);
                }
            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void successNull() {

            }

            @Override
            public void finished() {
                // The dialog is cancelled through the static CustomProgress.cancle, guarded by the
                // instance from this call.
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
                // resume scanning after a short pause
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Runs 2000 ms after the request finishes, so a code still held in front
                        // of the camera is looked up again only after that pause.
                        zbarView.startSpotAndShowRect();
                    }
                }, 2000);
            }
        }.datePostAddToast(LoginUrl.scanStore(content, comApplication.getId(), comApplication.getLogin().getDepot_id()), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry picked items are handled; other result codes fall through with
        // no message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == PICK_IMAGE) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // With a select limit of 1, the first item is the only one.
                ImageItem imageItem = images.get(0);
                // Compression is started from a new thread instead of the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Luban.with(QrCodeActivity.this)
                                .load(new File(imageItem.path))                     //传人要压缩的图片
                                .ignoreBy(100)                                  //从何值开始压缩
                                .setCompressListener(new OnCompressListener() { //设置回调
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // The compressed file's path goes to the same decoder as
                                        // the camera, so a found code reaches onScanQRCodeSuccess
                                        // and then codeInfo.
                                        zbarView.decodeQRCode(file.toString());
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }
                                }).launch();    //启动压缩
                    }
                }).start();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera and spotting start here and stop in onStop, so scanning runs only while the
        // screen is visible.
        zbarView.startCamera();
        zbarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zbarView.stopCamera();
        super.onStop();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁二维码扫描控件
        zbarView.onDestroy();
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Shows a non-cancelable dialog with the given message and a confirm button.
     */
    public static void toastText(Context context, String toastString) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context);
        builder.setMessage(toastString);
        builder.setTitle("提示");

        builder.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                });
        // With cancel disabled, back or an outside tap leaves the dialog up, so the confirm button
        // is the way to close it.
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public void initView() {

    }
}
