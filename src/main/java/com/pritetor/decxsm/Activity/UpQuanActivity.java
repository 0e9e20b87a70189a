/*
 * Lets the user pick one image from the gallery or camera, compresses it, writes a scaled copy and
 * uploads both files. The chain runs onActivityResult, then a background Luban compression, then
 * onSuccess, subFile, getBitmap and finally upLoad. getBitmap must set picPath and picPathLit
 * before upLoad reads them. A successful upload stores the server's big and small image URLs, and
 * leaving by the cancel button or the back key returns them as extras. The last compressed path is
 * kept in ComApplication and shown again when the screen next opens.
 */
package com.pritetor.decxsm.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pritetor.decxsm.R;
import com.pritetor.decxsm.Utils.AppUtils;
import com.pritetor.decxsm.Utils.JsonUtils;
import com.pritetor.decxsm.Utils.PermissionsChecker;
import com.pritetor.decxsm.Utils.XHttpuTools;
import com.pritetor.decxsm.Utils.XUtils3ImageLoader;
import com.pritetor.decxsm.application.ComApplication;
import com.pritetor.decxsm.url.SaveUrl;
import com.pritetor.decxsm.view.CustomProgress;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpQuanActivity extends BaseActivity {
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private final int UP_IMAGE = 0;
    private static final int REQUEST_PERMISSION = 4; // 权限请求码

    /**
     * Checked in init. Any missing permission opens the permission screen.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private ImagePicker imagePicker;
    /**
     * The last picker result, handed back to the picker as "IMAGES" when it is reopened. It is
     * null before the first pick.
     */
    ArrayList<ImageItem> images = null;
    private ImageView iv;
    private ImageView left_icon;
    private Button btn_upload, btn_cancle;
    /**
     * Full compressed file and its scaled copy, both set in getBitmap and both sent by upLoad.
     */
    private String picPath;
    private String picPathLit;
    private File img, img_lit;

    /**
     * Server URLs with backslashes removed. They stay null until an upload succeeds, so an earlier
     * exit returns null extras.
     */
    private String netImageBig;
    private String netImageSmall;
    private ComApplication comApplication;

    private CustomProgress customProgress;

    @Override
    public void initView() {
        setContentView(R.layout.activity_up_quan);
        setTitleBar("其他图片");
        // Single-pick mode with a camera tile and no crop, so each result holds one item.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new XUtils3ImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);

        init();
        click();

    }

    public void init() {
        comApplication = (ComApplication) getApplication();
        iv = (ImageView) findViewById(R.id.iv);
        left_icon = (ImageView) findViewById(R.id.left_icon);
        btn_upload = (Button) findViewById(R.id.btn_upload);
        btn_cancle = (Button) findViewById(R.id.btn_back);

        // Restores the image picked on an earlier visit and shows the upload button.
        if (!TextUtils.isEmpty(comApplication.getQuanImage())) {
            iv.setImageBitmap(BitmapFactory.decodeFile(comApplication.getQuanImage()));
            btn_upload.setVisibility(View.VISIBLE);
        }
        mPermissionsChecker = new PermissionsChecker(this);
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
    }

    public void click() {
        // Clicks go through this activity's listener, and widgetClick then switches on the view
        // id.
        left_icon.setOnClickListener(this);
        iv.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);
        btn_upload.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 启动权限请求页
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
    }

    //监听点击事件
    @Override
    public void widgetClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_upload:
                startActivityToUpload(intent);
                break;
            case R.id.iv:
                startActivityToUpload(intent);
                break;
            case R.id.left_icon:
                // Unlike btn_back, the left icon returns RESULT_OK with no URL extras.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_back:
                // Extra names the caller reads. The values are null if no upload has succeeded.
                intent.putExtra("netImageSmallNoCut", netImageSmall);
                intent.putExtra("netImageBigNoCut", netImageBig);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void startActivityToUpload(Intent intent) {
        intent.setClass(this, ImageGridActivity.class);
        intent.putExtra("IMAGES", images);
        startActivityForResult(intent, UP_IMAGE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does the same as btn_back: it returns the URLs and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("netImageSmallNoCut", netImageSmall);
            intent.putExtra("netImageBigNoCut", netImageBig);
            setResult(RESULT_OK, intent);
            finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes a scaled JPEG copy to pathLit, then starts the upload. For 1200×900 into 300×300,
     * inSampleSize goes 1, 2 (600×450), then 4 (300×225), where the loop stops.
     */
    public void getBitmap(String path, int destWidth, int destHeight, String pathLit) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without loading any pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int srcWidth = opts.outWidth;  //获取图片的原始宽度
        int srcHeight = opts.outHeight; //获取图片原始高度
        // inSampleSize按2的倍数增大，直到缩小后的尺寸不超过目标尺寸
        opts.inSampleSize = 1;
        while (srcHeight / opts.inSampleSize > destHeight || srcWidth / opts.inSampleSize > destWidth) {
            opts.inSampleSize *= 2;
        }
        // inJustDecodeBounds设为false表示把图片读进内存中
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // 利用Option创建Bitmap对象
        Bitmap bm = BitmapFactory.decodeFile(path, opts);

        try {
            FileOutputStream out = new FileOutputStream(pathLit);
            // The copy is written as JPEG at quality 100, whatever extension pathLit has.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // These must be set before upLoad, which builds its files from them.
        picPath = path;
        picPathLit = pathLit;

        // The full compressed path is remembered so the next visit shows it.
        comApplication.setQuanImage(path);

        // Hidden again in upLoad's finished().
        customProgress = CustomProgress.show(this, "", false);
        upLoad();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker returns no data, and nothing changes.
        if (data == null) {
            return;
        }
        images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
        // In single mode the first item is the only pick.
        final ImageItem imageItem = images.get(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Compression runs off the main thread. ignoreBy(100) leaves files under 100 KB
                // uncompressed.
                Luban.with(UpQuanActivity.this)
                        .load(new File(imageItem.path))
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file is shown, its small path is derived, and
                                // scaling and upload follow.
                                String uri = file.toString();
                                Bitmap bm = BitmapFactory.decodeFile(uri);
                                iv.setImageBitmap(bm);
                                String pathLit = subFile(uri);
                                getBitmap(uri, 300, 300, pathLit);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }).launch();
            }
        }).start();
    }

    // 在扩展名前插入"small"，得到缩略图路径
    private String subFile(String uri) {
        // "/x/a.jpg" gives ".jpg" as the extension, so the result is "/x/asmall.jpg".
        int i = uri.lastIndexOf(".");
        String j = uri.substring(i, uri.length());
        String path = uri.substring(0, i) + "small" + j;
        return path;
    }

    //上传图片=====================================================================================================
    public void upLoad() {
        new XHttpuTools() {
            @Override
            public void success(int code, String msg, String data) {
                // Code 1 means success. Each URL has every backslash removed, so "a\/b.jpg"
                // becomes "a/b.jpg".
                if (code == 1) {
                    netImageBig = JsonUtils.getJsonParam(data, "img");
                    netImageBig = netImageBig.replaceAll("\\\\", "");
                    netImageSmall = JsonUtils.getJsonParam(data, "img_small");
                    netImageSmall = netImageSmall.replaceAll("\\\\", "");
                    btn_upload.setVisibility(View.VISIBLE);
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    // On failure the upload button stays visible for a retry, the cancel button is
                    // hidden and the failure image is shown.
                    btn_upload.setVisibility(View.VISIBLE);
                    btn_cancle.setVisibility(View.GONE);
                    AppUtils.toastText(UpQuanActivity.this, msg);
                    iv.setImageResource(R.drawable.shibai);
                }
            }

            @Override
            public void failed(Throwable ex, boolean isOnCallback) {
                btn_upload.setVisibility(View.VISIBLE);
                btn_cancle.setVisibility(View.GONE);
                iv.setImageResource(R.drawable.shibai);
            }

            @Override
            public void successNull() {
                btn_upload.setVisibility(View.VISIBLE);
                btn_cancle.setVisibility(View.GONE);
                iv.setImageResource(R.drawable.shibai);
            }

            @Override
            public void finished() {
                if (customProgress != null && customProgress.isShowing()) {
                    CustomProgress.cancle();
                }
            }
        }.datePostAddToast(SaveUrl.postUpLoadImage(new File(picPath), new File(picPathLit)), this);
    }

    /**
     * Rewrites the file at path in place as PNG, at a quarter of each side: 1200×900 becomes
     * 300×225.
     */
    public void getBitmep11(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = 4;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opts.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(path, opts);

        try {
            FileOutputStream out = new FileOutputStream(path);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
